package compat;

import java.lang.reflect.Method;

/**
 * Stand-in for androidx.core's ActivityRecreator reflection (package-private in core 1.9.0): the
 * ActivityThread.performStopActivity methods, or null where the platform has none.
 */
public final class ActivityRecreatorReflection {
    public static final Method performStopActivityWithReason = find(String.class);
    public static final Method performStopActivity = find();

    private ActivityRecreatorReflection() {
    }

    private static Method find(Class<?>... extra) {
        try {
            Class<?>[] types = new Class<?>[2 + extra.length];
            types[0] = Class.forName("android.os.IBinder");
            types[1] = boolean.class;
            System.arraycopy(extra, 0, types, 2, extra.length);
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
