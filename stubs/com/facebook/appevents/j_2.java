package com.facebook.appevents;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Stand-in for facebook-core's AppEventsLoggerImpl (internal in 17.0.0) as the library copies in app/ use its
 * statics: the anonymous device id with its lock, and the background executor.
 */
public final class j_2 {
    /** The anonymous app device id, once read or made. */
    public static String e;
    private static final Object LOCK = new Object();
    private static ScheduledThreadPoolExecutor executor;

    private j_2() {
    }

    public static String a() {
        return e;
    }

    public static Object c() {
        return LOCK;
    }

    /** The background executor, null until a_2.d() makes it. */
    public static Executor b() {
        return executor;
    }

    /** The companion of AppEventsLoggerImpl. */
    public static final class a_2 {
        private a_2() {
        }

        /** Makes the background executor if there is none. */
        public static void d() {
            // Only makes the executor; facebook-core also schedules a repeating attribution check
            // on it.
            synchronized (LOCK) {
                if (executor == null) {
                    executor = new ScheduledThreadPoolExecutor(1);
                }
            }
        }
    }
}
