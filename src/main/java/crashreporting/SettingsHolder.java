/*
 * Wraps a single non-null CrashController reference and holds no other state.
 */
package crashreporting;

import app.config.CrashController;

import androidx.annotation.NonNull;

public final class SettingsHolder {
  public final CrashController settingsController;

  public SettingsHolder(@NonNull CrashController settingsController) {
    this.settingsController = settingsController;
  }
}
