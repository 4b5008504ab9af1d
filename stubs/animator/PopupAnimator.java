package animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Stand-in for XPopup's PopupAnimator (com.lxj.xpopup, which the registry does not serve): prepares a popup's
 * content view (initAnimator), then animates it in (animateShow).
 */
public abstract class PopupAnimator {
    public final View targetView;
    public final int animationDuration;
    public final PopupAnimation popupAnimation;

    protected PopupAnimator(View targetView, int animationDuration, PopupAnimation popupAnimation) {
        this.targetView = targetView;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    public abstract void initAnimator();

    /**
     * XPopup's class also declares animateDismiss, which this stub lacks.
     */
    public abstract void animateShow();
}
