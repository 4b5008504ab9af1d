/*
 * Runs one of two actions by type. Type 0 takes a PopupCallback's popup and, unless it is a fixed,
 * attach or pinned popup, animates its content back to translationY 0 over 100 ms with linear
 * easing. Any other type refills an AdQueueHolder's pendingB from pendingA and loads the next
 * rewarded ad when the copy is not empty.
 */
package popup;

import ads.applovin.AdQueueHolder;

import ad.center.CenterManager;

import util.ListUtils;

import widgets.TransientPopupView;

import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class ViewRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ViewRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                PopupDialog popupDialog = ((PopupCallback) target).popup;
                if (!(popupDialog instanceof FixedPopupView) && !(popupDialog instanceof AttachPopupView) && !(popupDialog instanceof PinnedPopupView)) {
                    // TransientPopupView content that has transient state is left where it is.
                    if (!(popupDialog instanceof TransientPopupView) || !popupDialog.getPopupContentView().hasTransientState()) {
                        popupDialog.getPopupContentView().animate().translationY(0.0F).setInterpolator(new LinearInterpolator()).setDuration(100L).start();
                    }
                    return;
                }
                return;
            default:
                AdQueueHolder queueHolder = (AdQueueHolder) target;
                ((ArrayList) queueHolder.pendingB).clear();
                ((ArrayList) queueHolder.pendingB).addAll((ArrayList) queueHolder.pendingA);
                // The load runs only when the copied list is not empty; extra is cast to String
                // and passed as the load argument.
                if (ListUtils.isNotEmpty((ArrayList) queueHolder.pendingB)) {
                    CenterManager.getInstance().loadNextRewardedIndependAd((String) queueHolder.extra);
                    return;
                }
                return;
        }
    }
}
