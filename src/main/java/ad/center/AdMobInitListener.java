/*
 * Receives the Google Mobile Ads SDK's initialization-complete callback and only logs that it
 * fired; the InitializationStatus passed in is never inspected.
 */
package ad.center;

import app.progress.Logger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Logger.log("centermanager  initAdMob  onInitializationComplete");
    }
}
