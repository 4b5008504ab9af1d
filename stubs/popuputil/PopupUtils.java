package popuputil;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for XPopup's XPopupUtils (com.lxj.xpopup, which the registry does not serve): screen size, and
 * a popup's size from its limits.
 */
public final class PopupUtils {
    private PopupUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * After the next layout pass: a fixed size (> 0) wins, else a limit (> 0) caps the measured size; then
     * afterApplySize runs after the layout that applies it.
     */
    public static void applyPopupSize(final ViewGroup content, final int maxWidth, final int maxHeight,
            final int popupWidth, final int popupHeight, final Runnable afterApplySize) {
        content.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = content.getLayoutParams();
                if (popupWidth > 0) {
                    params.width = popupWidth;
                } else if (maxWidth > 0 && content.getMeasuredWidth() > maxWidth) {
                    params.width = maxWidth;
                }
                if (popupHeight > 0) {
                    params.height = popupHeight;
                } else if (maxHeight > 0 && content.getMeasuredHeight() > maxHeight) {
                    params.height = maxHeight;
                }
                content.setLayoutParams(params);
                content.post(afterApplySize);
            }
        });
    }
}
