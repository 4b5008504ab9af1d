/*
 * Builds a new AdMob request with default settings on every call.
 */
package request;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
