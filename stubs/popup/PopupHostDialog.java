package popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for XPopup's FullScreenDialog (com.lxj.xpopup is not served): the full-window dialog that hosts a
 * PopupDialog (contentView); back closes it only when the popup's config says so (pendingA).
 */
public final class PopupHostDialog extends Dialog {
    public PopupDialog contentView;

    public PopupHostDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCancelable(Boolean.TRUE.equals(contentView.popupInfo.pendingA));
    }
}
