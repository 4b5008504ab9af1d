/*
 * Posted by AttachPopupView.initPopup to place the popup content after sizing. It computes
 * translationX from the touch x and alignment, and translationY from the touch y and the
 * above-or-below choice. It applies both to the content view, then initialises and starts the show
 * animation and calls afterShow. It returns early if popupInfo has become null.
 */
package popup;

import popuputil.PopupUtils;

import android.graphics.PointF;

public final class AttachPositionRunnable implements Runnable {
    public final AttachPopupView popup;
    /**
     * AttachPopupView passes its right-to-left locale flag here, and it selects the translationX
     * formula.
     */
    public final boolean positionAbove;

    public AttachPositionRunnable(AttachPopupView popup, boolean positionAbove) {
        this.popup = popup;
        this.positionAbove = positionAbove;
    }

    @Override
    public final void run() {
        AttachPopupView attachPopupView = this.popup;
        if (attachPopupView.popupInfo == null) {
            return;
        }
        if (this.positionAbove) {
            // Right-to-left branch, a negative offset measured from the right edge. Example: width
            // 1080, x 300, left-aligned, content 400 gives -(1080-300-400) = -380.
            attachPopupView.translationX = -(attachPopupView.alignedLeft ? PopupUtils.getScreenWidth(attachPopupView.getContext()) - ((PointF) attachPopupView.popupInfo.extra).x - attachPopupView.getPopupContentView().getMeasuredWidth() - 0 : (PopupUtils.getScreenWidth(attachPopupView.getContext()) - ((PointF) attachPopupView.popupInfo.extra).x) + 0);
        } else {
            boolean alignedLeft = attachPopupView.alignedLeft;
            float x = ((PointF) attachPopupView.popupInfo.extra).x;
            // Left-aligned content starts at x; otherwise it ends at x. Example: x 800 and content
            // 300 give 500.
            attachPopupView.translationX = alignedLeft ? x + 0 : (x - attachPopupView.getPopupContentView().getMeasuredWidth()) - 0;
        }
        attachPopupView.popupInfo.getClass();
        if (attachPopupView.isPopupAboveTarget()) {
            // Above the point the content's bottom edge sits at y; below it, the top edge does.
            attachPopupView.translationY = (((PointF) attachPopupView.popupInfo.extra).y - attachPopupView.getPopupContentView().getMeasuredHeight()) - 0;
        } else {
            attachPopupView.translationY = ((PointF) attachPopupView.popupInfo.extra).y + 0;
        }
        attachPopupView.getPopupContentView().setTranslationX(attachPopupView.translationX);
        attachPopupView.getPopupContentView().setTranslationY(attachPopupView.translationY);
        attachPopupView.initAnimator();
        attachPopupView.startShowAnimation();
        attachPopupView.afterShow();
    }
}
