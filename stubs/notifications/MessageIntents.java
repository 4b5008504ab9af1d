// Stand-in for Firebase Messaging's handling of a proxied notification intent (firebase-messaging is
// not served): no notification is built, the intent is logged.
package notifications;

import android.content.Intent;
import android.util.Log;

public final class MessageIntents {
    private MessageIntents() {
    }

    public static void handle(Intent intent) {
        Log.d("FirebaseMessaging", "proxied notification " + intent);
    }
}
