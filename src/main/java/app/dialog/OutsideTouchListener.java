package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public final class OutsideTouchListener implements View.OnTouchListener {
    @NonNull
    public final Dialog dialog;
    public final int dialogLeft;
    public final int dialogTop;
    public final int touchSlop;
    
    /**
     * Only the left and top of rect are kept. They shift the content view's bounds into the
     * dialog's window position.
     */
    public OutsideTouchListener(@NonNull final Dialog dialog, @NonNull final Rect rect) {
        this.dialog = dialog;
        this.dialogLeft = rect.left;
        this.dialogTop = rect.top;
        final ViewConfiguration value = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = value.getScaledWindowTouchSlop();
    }
    
    @Override
    public final boolean onTouch(@NonNull final View view, @NonNull MotionEvent obtain) {
        final View viewById = view.findViewById(android.R.id.content);
        // For example, content at left 10 with dialogLeft 40 gives a hit box starting at x 50.
        if (!new RectF(viewById.getLeft() + this.dialogLeft, viewById.getTop() + this.dialogTop, viewById.getWidth() + viewById.getLeft() + this.dialogLeft, viewById.getHeight() + viewById.getTop() + this.dialogTop).contains(obtain.getX(), obtain.getY())) {
            // Touches outside the content are forwarded to the dialog as outside events
            obtain = MotionEvent.obtain(obtain);
            // ACTION_UP becomes ACTION_OUTSIDE. The copy is changed so the original event
            // is left untouched.
            if (obtain.getAction() == MotionEvent.ACTION_UP) {
                obtain.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Below API 28 the event becomes ACTION_DOWN placed just past the slop, so the dialog
            // sees it outside its window. For example, a slop of 16 gives (-17, -17).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                obtain.setAction(MotionEvent.ACTION_DOWN);
                obtain.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
            }
            view.performClick();
            return this.dialog.onTouchEvent(obtain);
        }
        // Touches inside the content are not consumed.
        return false;
    }
}
