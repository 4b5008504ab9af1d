/*
 * Soft-input listener callback that carries the PopupDialog read by ViewRunnable case 0.
 */
package popup;

import popuputil.SoftInputWatcher;

public final class PopupCallback implements SoftInputWatcher.Listener {
    public final PopupDialog popup;

    public PopupCallback(PopupDialog popupDialog) {
        this.popup = popupDialog;
    }
}
