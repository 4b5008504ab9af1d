package j4;

import android.content.Context;

import remoteconfig.ActivateController;

/**
 * Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config is not served): keeps the
 * default remote-config instance.
 */
public class l_2 {
  private final Context context;
  private ActivateController defaultConfig;

  public l_2(Context context) {
    this.context = context;
  }

  /** The default remote-config instance, created on first use. */
  public synchronized ActivateController b() {
    // One instance only; Firebase keeps one per namespace.
    if (defaultConfig == null) {
      defaultConfig = new ActivateController(context);
    }
    return defaultConfig;
  }
}
