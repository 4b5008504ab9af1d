// Stand-in for facebook-core's ExceptionAnalyzer "enabled" flag (private in 17.0.0), which
// ad.center.ConsentFeatureDispatcher sets when the crash-shield feature is on.
package app.instrument;

public final class InstrumentState {
    public static volatile boolean crashShieldActive;

    private InstrumentState() {
    }
}
