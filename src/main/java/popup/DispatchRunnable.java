/*
 * Runs one of three actions chosen by type on a target of the matching class. Type 0 shows a
 * PopupDialog in a host dialog and watches its window's content frame for soft-input height
 * changes. Type 1 refills an InterstitialAdManager's work ids and loads an interstitial ad. Any
 * other type refills a ReportQueueHolder's work list and requests the next rewarded load. A target
 * of the wrong class fails with ClassCastException.
 */
package popup;

import ads.applovin.InterstitialAdManager;
import ads.applovin.ReportQueueHolder;

import util.ListUtils;

import ad.center.CenterManager;

import popuputil.SoftInputLayoutListener;
import popuputil.SoftInputWatcher;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.vk.aivoicechat.R;

public final class DispatchRunnable implements Runnable {
    /**
     * 0 and 1 pick their cases; every other value takes the default branch.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (type) {
            case 0:
                PopupDialog popupDialog = (PopupDialog) obj;
                // Without popupInfo the popup cannot be set up, so an IllegalArgumentException is
                // thrown before any other step.
                if (popupDialog.popupInfo == null) {
                    throw new IllegalArgumentException("如果弹窗对象是复用的，则不要设置isDestroyOnDismiss(true)");
                }
                // The popup observes the activity lifecycle only when its context is a
                // FragmentActivity.
                if (popupDialog.getContext() instanceof FragmentActivity) {
                    ((FragmentActivity) popupDialog.getContext()).getLifecycle().addObserver(popupDialog);
                }
                popupDialog.initPopup();
                popupDialog.popupInfo.getClass();
                // The host dialog is created once and reused. The popup is first detached from any
                // current parent, because an Android view can have only one parent.
                if (popupDialog.dialog == null) {
                    PopupHostDialog hostDialog = new PopupHostDialog(popupDialog.getContext(), R.style._XPopup_TransparentDialog);
                    if (popupDialog.getParent() != null) {
                        ((ViewGroup) popupDialog.getParent()).removeView(popupDialog);
                    }
                    hostDialog.contentView = popupDialog;
                    popupDialog.dialog = hostDialog;
                }
                Activity activity = popupDialog.getActivity();
                // The dialog is shown only for a live, non-finishing activity that is not already
                // showing it, so repeated runs don't show it twice.
                if (activity != null && !activity.isFinishing() && !popupDialog.dialog.isShowing()) {
                    popupDialog.dialog.show();
                }
                Window hostWindow = popupDialog.getHostWindow();
                PopupCallback popupCallback = new PopupCallback(popupDialog);
                SparseArray<ViewTreeObserver.OnGlobalLayoutListener> listeners = SoftInputWatcher.listeners;
                // FLAG_LAYOUT_NO_LIMITS is cleared before watching the content frame.
                if ((hostWindow.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
                    hostWindow.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                FrameLayout frameLayout = (FrameLayout) hostWindow.findViewById(android.R.id.content);
                // The current invisible height is passed to the listener in a one-element array, a
                // mutable holder.
                int[] heightHolder = {SoftInputWatcher.getInvisibleHeight(hostWindow)};
                SoftInputLayoutListener layoutListener = new SoftInputLayoutListener(hostWindow, heightHolder, popupCallback);
                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                // The listener is recorded in the shared SoftInputWatcher array under the popup's
                // view id.
                SoftInputWatcher.listeners.append(popupDialog.getId(), layoutListener);
                break;
            case 1:
                InterstitialAdManager interstitialAdManager = (InterstitialAdManager) obj;
                // The work ids are reset to a full copy of the source ids, so each run starts from
                // the whole list.
                interstitialAdManager.workIds.clear();
                interstitialAdManager.workIds.addAll(interstitialAdManager.sourceIds);
                interstitialAdManager.loadInterstitialAd();
                break;
            default:
                ReportQueueHolder reportQueueHolder = (ReportQueueHolder) obj;
                // Like the interstitial case, the work list is rebuilt from the full source list
                // before the check below.
                reportQueueHolder.workList.clear();
                reportQueueHolder.workList.addAll(reportQueueHolder.sourceList);
                // The next rewarded load runs only when the work list is not empty.
                if (ListUtils.isNotEmpty(reportQueueHolder.workList)) {
                    CenterManager.getInstance().loadNextRewardedSptwo(reportQueueHolder.reportId);
                    break;
                }
                break;
        }
    }
}
