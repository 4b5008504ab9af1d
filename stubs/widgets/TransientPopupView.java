package widgets;

import android.content.Context;

import popup.PopupDialog;

/**
 * Stand-in for a popup kind of XPopup (com.lxj.xpopup, which the registry does not serve) that
 * stays put while its content has transient state (ViewRunnable tests for it). No popup of the app is one.
 */
public abstract class TransientPopupView extends PopupDialog {
    protected TransientPopupView(Context context) {
        super(context);
    }
}
