/*
 * Turns touches that land outside a dialog's content area into outside touches for the dialog. The
 * constructor keeps the dialog, the window offset from the given Rect and the window touch slop.
 * onTouch tests each event against the offset content bounds, forwards outside ones as a changed
 * copy to Dialog.onTouchEvent and leaves inside ones to the view.
 */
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
    
    public OutsideTouchListener(@NonNull final Dialog dialog, @NonNull final Rect rect) {
        this.dialog = dialog;
        this.dialogLeft = rect.left;
        this.dialogTop = rect.top;
        final ViewConfiguration configuration = ViewConfiguration.get(dialog.getContext());
        // Used below on older platforms to place a synthetic touch just past the slop distance
        // outside the window.
        this.touchSlop = configuration.getScaledWindowTouchSlop();
    }
    
    @Override
    public final boolean onTouch(@NonNull final View view, @NonNull MotionEvent event) {
        final View content = view.findViewById(android.R.id.content);
        // Content bounds are shifted by the stored offset; for example left 0, top 0, width 300,
        // height 200 with offset (20, 40) gives a box from (20, 40) to (320, 240), so a touch at
        // (10, 100) counts as outside.
        if (!new RectF(content.getLeft() + this.dialogLeft, content.getTop() + this.dialogTop, content.getWidth() + content.getLeft() + this.dialogLeft, content.getHeight() + content.getTop() + this.dialogTop).contains(event.getX(), event.getY())) {
            // Touches outside the content are forwarded to the dialog as outside events
            event = MotionEvent.obtain(event);
            // ACTION_UP becomes ACTION_OUTSIDE. The copy is changed so the original event
            // is left untouched.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                event.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Before API 28 the copy is instead sent as ACTION_DOWN placed one pixel beyond the
            // slop, e.g. slop 8 gives (-9, -9), so it falls outside the window bounds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                event.setAction(MotionEvent.ACTION_DOWN);
                event.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
            }
            // Each forwarded touch also calls performClick on the view.
            view.performClick();
            return this.dialog.onTouchEvent(event);
        }
        // Touches inside the content are not consumed, so the view handles them as usual.
        return false;
    }
}
