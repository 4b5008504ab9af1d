package com.facebook.internal;

/** Stand-in for Facebook's Utility under the obfuscated name the library copies call: each member is the served Utility's. */
public final class y_2 {
    private y_2() {
    }

    public static boolean z(String value) {
        return Utility.isNullOrEmpty(value);
    }

    public static void I(Runnable runnable) {
        Utility.runOnNonUiThread(runnable);
    }

    public static boolean x() {
        return Utility.isDataProcessingRestricted();
    }
}
