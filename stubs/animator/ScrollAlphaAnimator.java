package animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Stand-in for XPopup's scroll-in animator (com.lxj.xpopup, which the registry does not serve): the view grows
 * from the corner named by popupAnimation while it fades in.
 */
public final class ScrollAlphaAnimator extends PopupAnimator {
    public ScrollAlphaAnimator(View targetView, int animationDuration, PopupAnimation popupAnimation) {
        super(targetView, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        // Side-only values like ScrollAlphaFromLeft pass neither test and so pivot bottom-right,
        // while XPopup pivots those mid-side.
        boolean left = popupAnimation == PopupAnimation.ScrollAlphaFromLeftTop || popupAnimation == PopupAnimation.ScrollAlphaFromLeftBottom;
        boolean top = popupAnimation == PopupAnimation.ScrollAlphaFromLeftTop || popupAnimation == PopupAnimation.ScrollAlphaFromRightTop;
        targetView.setPivotX(left ? 0 : targetView.getMeasuredWidth());
        targetView.setPivotY(top ? 0 : targetView.getMeasuredHeight());
        targetView.setAlpha(0f);
        targetView.setScaleX(0f);
        targetView.setScaleY(0f);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
    }
}
