/*
 * Lazily creates one instance and, on the first getInstance call, opens the app's private
 * "settings" SharedPreferences through MyApp. The language is stored under one fixed key.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.vk.aivoicechat.MyApp;

/**
 * The app's settings store: chat language, speech rate, free-time and offer settings, first-start stamps.
 * getInstance() opens it from the application on first use.
 */
public final class LanguagePrefs {
   private static final String KEY_LANGUAGE = "PREFERENCES_LANGUAGE";
   /**
    * Null until getInstance runs, so any code that reads it before then gets a
    * NullPointerException.
    */
   public static SharedPreferences preferences;
   private static LanguagePrefs instance;

   private LanguagePrefs() {
   }

   public static synchronized LanguagePrefs getInstance() {
      if (instance == null) {
         instance = new LanguagePrefs();
      }
      if (preferences == null) {
         preferences = MyApp.Companion.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
      }
      return instance;
   }

   public SharedPreferences getPreferences() {
      return preferences;
   }

   public String getLanguage() {
      // Returns null when no language has been saved yet.
      return preferences.getString(KEY_LANGUAGE, null);
   }

   public void setLanguage(String language) {
      // apply updates the in-memory value at once and writes it to disk in the background.
      preferences.edit().putString(KEY_LANGUAGE, language).apply();
   }
}
