package popup;

import android.content.Context;

/**
 * Stand-in for a popup kind of XPopup (com.lxj.xpopup, which the registry does not serve) that
 * keeps its offset when the soft keyboard hides (ViewRunnable tests for it). No popup of the app is one.
 */
public abstract class FixedPopupView extends PopupDialog {
    protected FixedPopupView(Context context) {
        super(context);
    }
}
