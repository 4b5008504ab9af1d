package j4;

import java.util.concurrent.Callable;

import remoteconfig.ActivateController;

/**
 * Stand-in for Firebase Remote Config's set-settings task (firebase-config is not served): stores the
 * settings in the fetch metadata, where the fetch reads its minimum interval.
 */
public class d_2 implements Callable<Void> {
  private final ActivateController remoteConfig;
  private final g_2 settings;

  public d_2(ActivateController remoteConfig, g_2 settings) {
    this.remoteConfig = remoteConfig;
    this.settings = settings;
  }

  @Override
  public Void call() {
    // Only the minimum interval is written; Firebase's metadata also stores the fetch timeout.
    remoteConfig.g.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).commit();
    return null;
  }
}
