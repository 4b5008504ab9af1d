package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's DefaultSpecialEffectsController effect infos (internal in fragment 1.6.2), as
 * app.runtime.TaskRunner completes one.
 */
public class h_2 {
    /** The special effect of one operation. */
    public static class b_2 {
        public boolean completed;

        /** Marks the effect complete. */
        public void a() {
            completed = true;
        }
    }

    /** A transition effect. */
    public static class c_2 extends b_2 {
    }
}
