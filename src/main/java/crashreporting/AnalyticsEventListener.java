package crashreporting;

import analytics.AnalyticsConnector;

import eventlog.EventReceiver;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

public final class AnalyticsEventListener implements AnalyticsConnector.Listener {
  public EventReceiver analyticsListener;
  public EventReceiver crashlyticsListener;

  public final void onMessageTriggered(int i, @Nullable Bundle bundle) {
    String str = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", str, null);
    }
    // Messages without extras or a "name" are ignored. Missing "params" are treated as an empty Bundle.
    String string = bundle == null ? null : bundle.getString("name");
    if (string == null) {
      return;
    }
    Bundle bundle2 = bundle.getBundle("params");
    if (bundle2 == null) {
      bundle2 = new Bundle();
    }
    // The "_o" origin "clx" routes to crashlyticsListener and anything else to analyticsListener.
    // Both stay null until wired, and events are dropped while they are null.
    EventReceiver receiver = "clx".equals(bundle2.getString("_o")) ? this.crashlyticsListener : this.analyticsListener;
    if (receiver != null) {
      receiver.onEvent(string, bundle2);
    }
  }
}
