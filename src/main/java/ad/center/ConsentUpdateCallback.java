package ad.center;

import app.consent.ConsentError;
import app.consent.ConsentFormLoader.ConsentCallback;
import app.progress.Logger;

import com.applovin.exoplayer2.C_2;

public final class ConsentUpdateCallback implements ConsentCallback {
    @Override
    public final void onConsentGathered(ConsentError error) {
        // A null error means no failure; the "gathered" message is logged in both cases.
        if (error != null) {
            C_2.g(new StringBuilder("requestConsentInfoUpdate Consent gathering failed, ").append(error.errorCode).append(": "), error.message);
        }
        Logger.log("requestConsentInfoUpdate Consent has been gathered.");
    }
}
