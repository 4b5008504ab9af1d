package app.ads;

import crash.CrashShield;

import integrity.IntegrityFeature;

import app.progress.ProgressStats;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.k_2;

/**
 * Type 0 enables IntegrityFeature and reads its sampling flag; any other type calls
 * com.facebook.appevents.a_2.a().
 */
public final class InitModelTask implements Runnable {
    public final int type;

    public InitModelTask(int i) {
        this.type = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                if (CrashShield.isCrashing(ModelManager.class)) {
                    return;
                }
                try {
                    IntegrityFeature integrityFeature = IntegrityFeature.INSTANCE;
                    if (CrashShield.isCrashing(IntegrityFeature.class)) {
                        return;
                    }
                    try {
                        // enabled is set before the flag is read, so a failure in the read leaves
                        // enabled true and sampleEnabled unchanged.
                        IntegrityFeature.enabled = true;
                        k_2 gateKeepers = k_2.a;
                        // The sampling flag defaults to false.
                        IntegrityFeature.sampleEnabled = k_2.b("FBSDKFeatureIntegritySample", ProgressStats.getApplicationId(), false);
                        return;
                    } catch (Throwable th) {
                        // Throwables from this block are reported against IntegrityFeature; the
                        // outer handler reports against ModelManager.
                        CrashShield.handleThrowable(IntegrityFeature.class, th);
                        return;
                    }
                } catch (Throwable th2) {
                    CrashShield.handleThrowable(ModelManager.class, th2);
                    return;
                }
            default:
                com.facebook.appevents.a_2.a.getClass();
                com.facebook.appevents.a_2.a();
                return;
        }
    }
}
