package j4;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config is not served): the
 * minimum fetch interval in seconds, set through the builder.
 */
public class g_2 {
  /**
   * Holds no fetch timeout, unlike Firebase's settings.
   */
  public final long a;

  public g_2(a_2 builder) {
    this.a = builder.a;
  }

  /** Builder: a = minimum fetch interval in seconds. */
  public static class a_2 {
    public long a;
  }
}
