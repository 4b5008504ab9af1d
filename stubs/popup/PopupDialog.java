package popup;

import ads.applovin.AdQueueHolder;

import animator.PopupAnimator;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup, which the registry does not serve): the members the
 * app's popups call. The popup fills the window of a PopupHostDialog; show() posts DispatchRunnable(this, 0),
 * which builds the content once (initPopup: the impl layout, centred, then bindViews) and shows the host.
 * popupInfo is the app's popup config, an AdQueueHolder: extra = anchor (PointF), pendingA = dismiss on back,
 * pendingB = dismiss on a touch outside the content.
 */
public abstract class PopupDialog extends FrameLayout implements DefaultLifecycleObserver {
    public AdQueueHolder popupInfo;
    public PopupHostDialog dialog;
    private PopupAnimator popupContentAnimator;
    private boolean contentCreated;

    public PopupDialog(Context context) {
        super(context);
    }

    public AdQueueHolder getConfig() {
        return popupInfo;
    }

    public void setConfig(AdQueueHolder config) {
        popupInfo = config;
    }

    /** The popup's own layout. */
    public int getImplLayoutId() {
        return 0;
    }

    /** The frame layout of a popup kind; only AttachPopupView names one. */
    public int getInnerLayoutId() {
        return 0;
    }

    /** Wires the views of the impl layout, once, after it is inflated. */
    public void bindViews() {
    }

    public PopupAnimator getPopupAnimator() {
        return null;
    }

    public void onCreateContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = Gravity.CENTER;
        addView(content, params);
    }

    public void initPopup() {
        if (!contentCreated) {
            contentCreated = true;
            onCreateContent();
            bindViews();
        }
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 0));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        if (event.getAction() == MotionEvent.ACTION_UP && content != null && Boolean.TRUE.equals(popupInfo.pendingB)) {
            Rect bounds = new Rect();
            content.getHitRect(bounds);
            if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Window getHostWindow() {
        return dialog == null ? null : dialog.getWindow();
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public int getAnimationDuration() {
        return 300;
    }

    /** No size limit or fixed size: the config holds none. */
    public int getMaxWidth() {
        return 0;
    }

    public int getMaxHeight() {
        return 0;
    }

    public int getPopupWidth() {
        return 0;
    }

    public int getPopupHeight() {
        return 0;
    }

    public int getNavBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    public int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    private static int systemDimen(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    public int getActivityContentLeft() {
        int[] location = new int[2];
        getActivity().getWindow().getDecorView().findViewById(android.R.id.content).getLocationInWindow(location);
        return location[0];
    }

    public void initAnimator() {
        popupContentAnimator = getPopupAnimator();
        if (popupContentAnimator != null) {
            popupContentAnimator.initAnimator();
        }
    }

    public void startShowAnimation() {
        if (popupContentAnimator != null) {
            popupContentAnimator.animateShow();
        }
    }

    /** Nothing in the app waits for a popup to be shown. */
    public void afterShow() {
    }
}
