package billing.legacy;

import java.util.Collections;
import java.util.List;

/** Stand-in for an older Play Billing's ImmutableList (R8 name zzu; package-private in billing 7.1.1). */
public final class zzu {
    private zzu() {
    }

    /** The empty list. */
    public static <E> List<E> zzk() {
        return Collections.emptyList();
    }
}
