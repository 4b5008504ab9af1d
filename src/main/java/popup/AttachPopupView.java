/*
 * Base popup that attaches its content next to a touch point stored as a PointF in
 * popupInfo.extra. initPopup sizes the content, then in a callback decides above or below and left
 * or right alignment, and caps height and width to the free screen space. It then posts an
 * AttachPositionRunnable that applies the translations and starts showing. The aboveTarget and
 * alignedLeft flags set there also pick the scroll-alpha animation direction.
 */
package popup;

import ads.applovin.AdQueueHolder;

import animator.PopupAnimator;
import animator.ScrollAlphaAnimator;

import popupconfig.PopupDefaults;

import popuputil.PopupUtils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.enums.PopupAnimation;
import com.vk.aivoicechat.R;

public abstract class AttachPopupView
        extends PopupDialog {
    /**
     * Written by AttachPositionRunnable and applied to the content view.
     */
    public float translationY;
    public float translationX;
    /**
     * Set in initPopup; true only when the content would overflow below the point and the point
     * lies in the lower half of the screen.
     */
    public boolean aboveTarget;
    /**
     * True when the touch x is left of the screen centre, so the popup extends to the right.
     */
    public boolean alignedLeft;
    /**
     * Screen height minus navigation bar height, used to test whether the popup fits below the
     * point.
     */
    public float maxPopupHeight;

    @Override
    public final int getInnerLayoutId() {
        return R.layout._xpopup_attach_popup_view;
    }

    /**
     * Above the target the animation starts from a bottom corner, below it from a top corner, on
     * the side given by alignedLeft.
     */
    @Override
    public PopupAnimator getPopupAnimator() {
        return isPopupAboveTarget()
                ? new ScrollAlphaAnimator(getPopupContentView(), getAnimationDuration(), alignedLeft ? PopupAnimation.ScrollAlphaFromLeftBottom : PopupAnimation.ScrollAlphaFromRightBottom)
                : new ScrollAlphaAnimator(getPopupContentView(), getAnimationDuration(), alignedLeft ? PopupAnimation.ScrollAlphaFromLeftTop : PopupAnimation.ScrollAlphaFromRightTop);
    }

    @Override
    public final void initPopup() {
        super.initPopup();
        PopupUtils.applyPopupSize((ViewGroup) getPopupContentView(), getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(),
                new Runnable() {
                    @Override
                    public final void run() {
                        AttachPopupView attachPopupView = AttachPopupView.this;
                        // Runs after sizing; if popupInfo is null, no positioning is done.
                        if (attachPopupView.popupInfo == null) {
                            return;
                        }
                        int navBarHeight = attachPopupView.getNavBarHeight();
                        WindowManager windowManager = (WindowManager) attachPopupView.getContext().getSystemService(Context.WINDOW_SERVICE);
                        // If no WindowManager is available, the -1 makes maxPopupHeight negative,
                        // so the overflow test below is true for any non-negative y and height.
                        int screenHeight = -1;
                        if (windowManager != null) {
                            Point point = new Point();
                            windowManager.getDefaultDisplay().getSize(point);
                            screenHeight = point.y;
                        }
                        attachPopupView.maxPopupHeight = screenHeight - navBarHeight;
                        // The RTL flag is passed on to choose the horizontal translation formula.
                        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(attachPopupView.getContext().getResources().getConfiguration().getLocales().get(0)) == View.LAYOUT_DIRECTION_RTL;
                        // The touch point is read from extra; just below, its x is shifted in
                        // place to be relative to the activity content's left edge.
                        AdQueueHolder adQueueHolder = attachPopupView.popupInfo;
                        ((PointF) adQueueHolder.extra).getClass();
                        int offset = PopupDefaults.defaultOffset;
                        ((PointF) adQueueHolder.extra).x -= attachPopupView.getActivityContentLeft();
                        // Example: screen height 2000 with max 1900, y 1500 and content 600 give
                        // 2100 > 1900, and 1500 > 1000 puts the popup above.
                        if (((PointF) adQueueHolder.extra).y + attachPopupView.getPopupContentView().getMeasuredHeight() > attachPopupView.maxPopupHeight) {
                            attachPopupView.aboveTarget = ((PointF) adQueueHolder.extra).y > ((float) PopupUtils.getScreenHeight(attachPopupView.getContext())) / 2.0f;
                        } else {
                            attachPopupView.aboveTarget = false;
                        }
                        // Example: screen width 1080 and x 300 give 300 < 540, so the popup is
                        // left-aligned.
                        attachPopupView.alignedLeft = ((PointF) adQueueHolder.extra).x < ((float) PopupUtils.getScreenWidth(attachPopupView.getContext())) / 2.0f;
                        ViewGroup.LayoutParams layoutParams = attachPopupView.getPopupContentView().getLayoutParams();
                        // Room is from the status bar down to the point when above, or from the
                        // point to the navigation bar when below. Example below: screen 2000, y
                        // 500 and nav bar 100 leave 1400.
                        int maxHeight = (int) (attachPopupView.isPopupAboveTarget() ? ((PointF) adQueueHolder.extra).y - attachPopupView.getStatusBarHeight() - 0 : PopupUtils.getScreenHeight(attachPopupView.getContext()) - ((PointF) adQueueHolder.extra).y - 0 - navBarHeight);
                        // Room runs from the point to the right edge when left-aligned, otherwise
                        // from the left edge to the point.
                        int maxWidth = (int) ((attachPopupView.alignedLeft ? PopupUtils.getScreenWidth(attachPopupView.getContext()) - ((PointF) adQueueHolder.extra).x : ((PointF) adQueueHolder.extra).x) - 0);
                        // Height is clamped only when the measured content is taller than the
                        // room.
                        if (attachPopupView.getPopupContentView().getMeasuredHeight() > maxHeight) {
                            layoutParams.height = maxHeight;
                        }
                        if (attachPopupView.getPopupContentView().getMeasuredWidth() > maxWidth) {
                            // The width is never set below getPopupWidth(), even if that exceeds
                            // the room.
                            layoutParams.width = Math.max(maxWidth, attachPopupView.getPopupWidth());
                        }
                        attachPopupView.getPopupContentView().setLayoutParams(layoutParams);
                        // Positioning is deferred to a later message on the view's queue, after
                        // the new layout params are set. The RTL flag is passed as the runnable's
                        // boolean.
                        attachPopupView.getPopupContentView().post(new AttachPositionRunnable(attachPopupView, isRtl));
                    }
                });
    }

    @Override
    public final void onCreateContent() {
        throw null;
    }

    /**
     * Returns aboveTarget; each getClass() call throws NullPointerException when popupInfo is
     * null.
     */
    public final boolean isPopupAboveTarget() {
        this.popupInfo.getClass();
        if (!aboveTarget) {
            this.popupInfo.getClass();
            return false;
        } else {
            this.popupInfo.getClass();
            return true;
        }
    }

    protected AttachPopupView() {
        super(null);
    }
}
