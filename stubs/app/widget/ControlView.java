package app.widget;

/**
 * Stand-in for a library control view whose click handler app.dialog.ChatClickListener (its last case) calls;
 * the library behind that merged case is not in the tree nor served. Nothing in the app makes one.
 */
public abstract class ControlView {
    public abstract void handleClick();
}
