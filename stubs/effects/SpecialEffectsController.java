package effects;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.fragment's SpecialEffectsController (internal in fragment 1.6.2), as app.dispatch.ViewRunnable
 * and app.runtime.TaskRunner use it: the pending and running fragment operations.
 */
public class SpecialEffectsController {
    /** Pending operations. */
    public final List<Operation> b = new ArrayList<>();
    /** Running operations. */
    public final List<Operation> c = new ArrayList<>();

    /** One fragment operation. */
    public static class Operation {
    }
}
