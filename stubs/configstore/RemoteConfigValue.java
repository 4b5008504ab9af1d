package configstore;

import remoteconfig.FetchedValue;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config is not served): a value as
 * text and its source (2 activated, 1 default, 0 none).
 */
public class RemoteConfigValue implements FetchedValue {
  private final String value;
  /**
   * Unlike Firebase's getSource, nothing here returns this source.
   */
  private final int source;

  public RemoteConfigValue(String value, int source) {
    this.value = value;
    this.source = source;
  }

  @Override
  public String asString() {
    return value;
  }
}
