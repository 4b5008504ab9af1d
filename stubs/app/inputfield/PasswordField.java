package app.inputfield;

import android.widget.EditText;

/**
 * Stand-in for Material's password-toggle end-icon delegate (package-private in material, so not reachable from
 * the app): the field it masks, and the refresh of its icon, as InputActionClickListener (last case) calls them.
 * Nothing in the app makes one.
 */
public abstract class PasswordField {
    public EditText textView;

    public abstract void refresh();
}
