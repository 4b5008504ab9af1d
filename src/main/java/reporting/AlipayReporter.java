/*
 * An eagerly built singleton that flattens JSON parameters into a string map and passes it, with
 * the event name, to MPLogger.event.
 */
package reporting;

import com.mpaas.mas.adapter.api.MPLogger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Sends events to the mPaaS analytics log. */
public final class AlipayReporter {
   private static final AlipayReporter instance = new AlipayReporter();

   private AlipayReporter() {
   }

   public static AlipayReporter getInstance() {
      return instance;
   }

   public void logEvent(String name, JSONObject params) {
      Map<String, String> map = new HashMap<>();
      // A null params still sends the event, with an empty map.
      if (params != null) {
         for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // String.valueOf gives a nested object as its JSON text.
            map.put(key, String.valueOf(params.opt(key)));
         }
      }
      MPLogger.event(name, map);
   }
}
