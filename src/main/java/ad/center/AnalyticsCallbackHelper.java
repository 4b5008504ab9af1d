/*
 * Groups small static string helpers with implementations of a Facebook feature callback and two
 * interfaces from the AppLovin-bundled player library. The helpers build a message with a
 * StringBuilder and hand it either to Logger or to q_2.c together with a tag. onCompleted
 * schedules a ShowRewardedAdTask off the UI thread once a feature check reports enabled. evaluate
 * and fromBundle pass their arguments unchanged to g_2.c and ax.c.
 */
package ad.center;

import app.ads.ShowRewardedAdTask;
import app.progress.Logger;

import android.os.Bundle;

import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.l.q_2;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.Utility;

public final class AnalyticsCallbackHelper implements com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2, FeatureManager.Callback {
    public static String concat5(String s, String s1, String s2, String s3, String s4) {

        // Appends the five strings in order; a null argument after the first is appended as
        // "null", while a null first argument makes the StringBuilder constructor throw.
        return new StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString();
    }

    public static void logInfo(String prefix, String message) {
        Logger.log(new StringBuilder(prefix).append(message).toString());
    }

    public static void logTagged(String prefix, String message, String tag) {
        // Builds the message the same way as logInfo, but passes the tag as the first argument to
        // q_2.c instead of going through Logger.
        q_2.c(tag, new StringBuilder(prefix).append(message).toString());
    }

    /**
     * Nothing happens when z is false or while CrashShieldHandler marks ModelManager as crashing; any
     * throwable goes to CrashShieldHandler.handleThrowable.
     */
    public final void onCompleted(boolean z) {
        if (z && !CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
            try {
                Utility.runOnNonUiThread(new ShowRewardedAdTask(0));
            } catch (Throwable th) {
                CrashShieldHandler.handleThrowable(th, ModelManager.class);
            }
        }
    }

    public final boolean evaluate(int value1, int value2, int value3, int value4, int value5) {
        return com.applovin.exoplayer2.g.e.g_2.c(value1, value2, value3, value4, value5);

    }




    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Hands the bundle straight to ax.c and returns its result unchanged.
        return ax.c(bundle);
    }
}
