// Stand-in for Firebase Crashlytics' SettingsController (firebase-crashlytics is not served): with no server
// there are no settings to fetch; only its type is used.
package com.google.firebase.crashlytics.internal.settings;

public class a_2 {
}
