package com.facebook.internal;

import java.util.Collection;

/** Stand-in for Facebook's Validate under the obfuscated name the library copies call. */
public final class z_2 {
    private z_2() {
    }

    /** Throws when the requests are empty or hold a null. */
    public static <T> void c(Collection<T> requests) {
        Validate.notEmptyAndContainsNoNulls(requests, "requests");
    }
}
