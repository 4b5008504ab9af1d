/*
 * Classifies RECORD_AUDIO by checking in a fixed order. A system grant comes first, then the
 * rationale flag, then a refusal recorded in the "permissions" prefs; anything left is
 * NOT_REQUESTED.
 */
package app.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * State of the microphone permission, from the system and the refusals ChatActivity records in the
 * "permissions" preferences: PERMANENTLY_DENIED while the system may still ask again after a
 * refusal, DENIED once a recorded refusal leaves only the settings page.
 */
public final class PermissionChecker {
   public enum PermissionState {
      NOT_REQUESTED, DENIED, PERMANENTLY_DENIED, GRANTED
   }

   private PermissionChecker() {
   }

   public static PermissionState getRecordAudioStatus(Activity activity) {
      String permission = Manifest.permission.RECORD_AUDIO;
      // A grant wins even when a refusal is still stored in the prefs.
      if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
         return PermissionState.GRANTED;
      }
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
         return PermissionState.PERMANENTLY_DENIED;
      }
      // Only the presence of the key counts, not its value. Example: not granted, no rationale and
      // the key present gives DENIED.
      if (activity.getSharedPreferences("permissions", Context.MODE_PRIVATE).contains(permission)) {
         return PermissionState.DENIED;
      }
      return PermissionState.NOT_REQUESTED;
   }
}
