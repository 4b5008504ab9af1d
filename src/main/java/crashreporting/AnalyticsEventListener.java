/*
 * Receives analytics connector messages and logs them at verbose level. Each named event is
 * forwarded with its params Bundle to one of two receivers: the Crashlytics receiver when params
 * carry "_o" equal to "clx", otherwise the analytics receiver. Both receivers start null and are
 * set by CrashlyticsCallback.handle, so events arriving before that are dropped.
 */
package crashreporting;

import analytics.AnalyticsConnector;

import eventlog.EventReceiver;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

public final class AnalyticsEventListener implements AnalyticsConnector.Listener {
  public EventReceiver analyticsListener;
  public EventReceiver crashlyticsListener;

  public final void onMessageTriggered(int id, @Nullable Bundle bundle) {
    String message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    // Messages without extras or a "name" are ignored. Missing "params" are treated as an empty Bundle.
    String name = bundle == null ? null : bundle.getString("name");
    if (name == null) {
      return;
    }
    Bundle params = bundle.getBundle("params");
    if (params == null) {
      params = new Bundle();
    }
    EventReceiver receiver = "clx".equals(params.getString("_o")) ? this.crashlyticsListener : this.analyticsListener;
    if (receiver != null) {
      receiver.onEvent(name, params);
    }
  }
}
