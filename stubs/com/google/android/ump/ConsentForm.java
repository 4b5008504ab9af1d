// Stand-in for UMP's ConsentForm (user-messaging-platform is not served): only the dismissed listener.
package com.google.android.ump;

/**
 * Cannot be shown here.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
