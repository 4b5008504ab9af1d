/*
 * Returns "Bearer " plus a random UUID that the first call creates and saves under INSTALL_ID;
 * later calls reuse it.
 */
package app.settings;

import java.util.UUID;

/** The Authorization header of the backend calls: a bearer token that identifies this installation. */
public final class AuthTokenProvider {
   private static final String KEY_INSTALL_ID = "INSTALL_ID";

   private AuthTokenProvider() {
   }

   public static String createAuthHeader() {
      // Called only so the static preferences field gets opened; the returned instance is
      // discarded.
      LanguagePrefs.getInstance();
      String id = LanguagePrefs.preferences.getString(KEY_INSTALL_ID, null);
      if (id == null) {
         id = UUID.randomUUID().toString();
         LanguagePrefs.preferences.edit().putString(KEY_INSTALL_ID, id).apply();
      }
      return "Bearer " + id;
   }
}
