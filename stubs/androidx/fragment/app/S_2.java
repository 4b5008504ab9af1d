package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for androidx.fragment's FragmentTransitionImpl bounds helper (not accessible in fragment 1.6.2). */
public final class S_2 {
    private S_2() {
    }

    /** Sets rect to the view's bounds on screen; an unattached or missing view leaves it unchanged. */
    public static void g(View view, Rect rect) {
        if (view == null || !view.isAttachedToWindow()) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Width and height are taken unscaled here, while the library maps the view's transforms
        // into these bounds.
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
