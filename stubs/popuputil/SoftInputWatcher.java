package popuputil;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Stand-in for XPopup's keyboard helper (com.lxj.xpopup, which the registry does not serve): the layout
 * listeners that watch a popup window for the soft keyboard, by popup view id, and the height the keyboard
 * hides of a window.
 */
public final class SoftInputWatcher {
    public static final SparseArray<ViewTreeObserver.OnGlobalLayoutListener> listeners = new SparseArray<>();

    /** Told about a popup whose window is watched. */
    public interface Listener {
    }

    private SoftInputWatcher() {
    }

    public static int getInvisibleHeight(Window window) {
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        return Math.max(0, decorView.getBottom() - visible.bottom);
    }
}
