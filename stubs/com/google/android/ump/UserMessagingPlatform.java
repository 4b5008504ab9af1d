// Stand-in for Google's UMP consent SDK (user-messaging-platform is not served): consent is not
// required and ads may be requested.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }
}
