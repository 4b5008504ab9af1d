package app.inputfield;

import android.widget.EditText;

/**
 * Stand-in for Material's clear-text end-icon delegate (package-private in material, so not reachable from the
 * app): the field it clears, and the refresh of its icon, as InputActionClickListener (case 4) calls them.
 * Nothing in the app makes one.
 */
public abstract class InputField {
    public EditText editText;

    public abstract void refresh();
}
