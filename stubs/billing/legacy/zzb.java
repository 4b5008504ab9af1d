package billing.legacy;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for an older Play Billing's BillingHelper (R8 name zzb; billing 7.1.1 has a zzb with other members):
 * reads the response bundle and logs.
 */
public final class zzb {
    private zzb() {
    }

    /** The bundle's response code; 6 (ERROR) when the bundle is missing, 0 (OK) when it holds none. */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        // A present value that is not an Integer gives 0 here; Play Billing's BillingHelper
        // returns 6 (ERROR) for it.
        return code instanceof Integer ? (Integer) code : 0;
    }

    /** The bundle's debug message, or "" when there is none. */
    public static String zzf(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzk(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
