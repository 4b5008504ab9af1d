/*
 * An eagerly built singleton; analytics is assigned from outside, and until it is, logEvent drops
 * every event without queueing it.
 */
package reporting;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.Iterator;

/** Sends events to Firebase Analytics, once the app has set analytics. */
public final class FirebaseReporter {
   private static final FirebaseReporter instance = new FirebaseReporter();
   public FirebaseAnalytics analytics;

   private FirebaseReporter() {
   }

   public static FirebaseReporter getInstance() {
      return instance;
   }

   public void logEvent(String name, JSONObject params) {
      if (analytics == null) {
         return;
      }
      // Left null for null params, so the event goes out with no parameters.
      Bundle bundle = null;
      if (params != null) {
         bundle = new Bundle();
         for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is sent as text, e.g. the number 3 arrives as "3".
            bundle.putString(key, String.valueOf(params.opt(key)));
         }
      }
      analytics.logEvent(name, bundle);
   }
}
