// Stand-in under a foreign name: the app's own outlined ad-log helpers carry the package of
// androidx privacysandbox ads-adservices, which no served jar holds.
package androidx.privacysandbox.ads.adservices.java.internal;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

import report.ErrorReporter;

public final class a_2 {
    private a_2() {
    }

    /** Reports the code of a load error. */
    public static void h(LoadAdError error, ErrorReporter reporter) {
        reporter.reportAdFailToLoadReason(String.valueOf(error.getCode()));
    }

    public static void i(String tag, StringBuilder sb, boolean b) {
        Log.i(tag, sb.append(b).toString());
    }
}
