/*
 * Handles dismissal of the consent form: a non-null FormError is reported through C_2.g with its
 * code and message. In every case, the method then logs a line saying consent was gathered.
 */
package ad.center;

import app.progress.Logger;

import com.applovin.exoplayer2.C_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentUpdateCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            C_2.g(new StringBuilder("requestConsentInfoUpdate Consent gathering failed, ").append(error.getErrorCode()).append(": "), error.getMessage());
        }
        Logger.log("requestConsentInfoUpdate Consent has been gathered.");
    }
}
