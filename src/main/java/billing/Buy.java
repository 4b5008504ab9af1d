/*
 * The enum constant instance acts as a singleton. getPurchased rereads the boolean vip from the
 * private VIP prefs on every call, returning false when it is unset.
 */
package billing;

import android.content.Context;

import ad.center.CenterManager;

/** The app's purchase state: VIP as saved in the "VIP" prefs. */
public final class Buy {
    private Buy() {
    }

    public enum State {
        instance;

        public boolean getPurchased() {
            return CenterManager.getInstance().application.getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false);
        }
    }
}
