package popuputil;

import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Stand-in for XPopup's keyboard layout listener (com.lxj.xpopup, which the registry does not serve): keeps
 * heightHolder[0] at the height the soft keyboard hides of the window.
 */
public final class SoftInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Window window;
    public final int[] heightHolder;
    public final SoftInputWatcher.Listener listener;

    public SoftInputLayoutListener(Window window, int[] heightHolder, SoftInputWatcher.Listener listener) {
        this.window = window;
        this.heightHolder = heightHolder;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        heightHolder[0] = SoftInputWatcher.getInvisibleHeight(window);
    }
}
