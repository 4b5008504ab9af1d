/*
 * A click sets choice to 6 on the GenderDialog and repaints its buttons; a null or foreign dialog
 * makes the cast throw.
 */
package app.dialog

import android.view.View

/**
 * Type 0 (the only one used) is the report reason at index 6 of a GenderDialog.
 */
class ActionButtonClickListener(val dialog: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val choiceDialog = dialog as GenderDialog
        choiceDialog.choice = 6
        choiceDialog.onChoiceSelected()
    }
}
