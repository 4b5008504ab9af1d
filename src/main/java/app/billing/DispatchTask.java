/*
 * Runnable that does one of two jobs, chosen by kind, reading target and argument differently for
 * each. Kind 0 treats target as a Future and cancels it if it is still running, then runs argument
 * as an optional Runnable. Any other kind stops target as an activity by reflection, through
 * ActivityRecreatorReflection, with argument as the second call argument.
 */
package app.billing;

import android.util.Log;

import billing.legacy.zzb;

import java.lang.reflect.Method;
import java.util.concurrent.Future;

import compat.ActivityRecreatorReflection;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Future future = (Future) target;
                // A future that has already finished or been cancelled is left alone. The callback
                // therefore runs only when this run performed the cancel, and a repeated run does
                // nothing.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable callback = (Runnable) this.argument;
                    if (callback != null) {
                        callback.run();
                    }
                }
                break;
            }

            default: {
                try {
                    Method method = ActivityRecreatorReflection.performStopActivityWithReason;
                    Object activity = target;
                    Object arg = argument;

                    // The reason-taking method is used when present. Otherwise the three-argument
                    // performStopActivity is invoked, and a null there raises a
                    // NullPointerException, which the RuntimeException handler below drops because
                    // its class is not exactly RuntimeException.
                    if (method != null) {
                        method.invoke(activity, arg, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreatorReflection.performStopActivity.invoke(activity, arg, Boolean.FALSE);
                    }
                } catch (RuntimeException error) {
                    // Only a plain "Unable to stop" failure is passed on to the caller
                    if (error.getClass() == RuntimeException.class &&
                            error.getMessage() != null &&
                            error.getMessage().startsWith("Unable to stop")) {
                        throw error;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                break;
            }
        }
    }
}
