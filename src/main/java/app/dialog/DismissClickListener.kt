/*
 * Click listener that dismisses the given GenderDialog on any click.
 */
package app.dialog

import android.view.View

class DismissClickListener(val dialog: GenderDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
