package app.ads;

import com.facebook.appevents.integrity.IntegrityManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Type 0 enables facebook-core's integrity detection; any other type calls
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
                if (CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                    return;
                }
                try {
                    // facebook-core's integrity detection: its enabled and sampling flags are
                    // private to IntegrityManager, whose public enable() sets them.
                    IntegrityManager.enable();
                    return;
                } catch (Throwable th2) {
                    CrashShieldHandler.handleThrowable(th2, ModelManager.class);
                    return;
                }
            default:
                com.facebook.appevents.a_2.a.getClass();
                com.facebook.appevents.a_2.a();
                return;
        }
    }
}
