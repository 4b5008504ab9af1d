package remoteconfig;

/** Stand-in for Firebase Remote Config's value interface (firebase-config is not served). */
public interface FetchedValue {
  /**
   * Only asString is here; Firebase's value interface also has numeric, boolean, byte and source
   * getters.
   */
  String asString();
}
