/*
 * One listener class serves six kinds of button, picked by the type passed in. They cover choices
 * in the gender dialog and sheet, toggling the chat message list, opening the language screen,
 * clearing an input field and showing or hiding a password. Each branch casts the target to its
 * own class, and any type above 4 takes the password branch.
 */
package app.dialog

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.inputfield.InputField
import app.inputfield.PasswordField
import app.ui.dialog.GenderDialogFragment
import com.vk.aivoicechat.ChatActivity
import com.vk.aivoicechat.LanguageActivity
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.R

internal class InputActionClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = target as GenderDialog
                // 4 identifies this button to the dialog; the other listeners' type 0 branches use
                // 2, 3 and 5.
                dialog.choice = 4
                dialog.onChoiceSelected()
            }

            1 -> {
                val f = target as GenderDialogFragment
                // 0 marks the first-stage choice as made. SheetClickListener type 1 resets it to
                // -1, and GenderSheetClickListener refuses to save while it is -1.
                f.lastChoice = 0
                f.binding!!.headerTitle.setBackgroundResource(R.drawable.set_lang)
                f.binding!!.phoneText.setBackgroundResource(R.drawable.sound)
                // The save button switches to pre_bt only once both lastChoice and pendingChoice
                // are set.
                if (f.pendingChoice != -1) f.binding!!.bioText.setBackgroundResource(R.drawable.pre_bt)
            }

            2 -> {
                target as ChatActivity
                // Toggles the list. When it is hidden, it becomes visible and the status text gets
                // a down arrow; otherwise it is hidden and the status text gets an up arrow.
                if (target.binding.messageList.visibility == View.GONE) {
                    target.binding.messageList.visibility = View.VISIBLE
                    val down =
                        ContextCompat.getDrawable(target, R.mipmap.arrow_down)
                    // setBounds is skipped when the drawable is missing, and the null is then
                    // passed on, which leaves no arrow on the status text.
                    if (down != null) {
                        down.setBounds(
                            0,
                            0,
                            down.intrinsicWidth,
                            down.intrinsicHeight
                        )
                    }
                    target.binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        down,
                        null
                    )
                } else {
                    target.binding.messageList.visibility = View.GONE
                    val up = ContextCompat.getDrawable(target, R.mipmap.arrow_up)
                    if (up != null) up.setBounds(0, 0, up.intrinsicWidth, up.intrinsicHeight)
                    target.binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        up,
                        null
                    )
                }
            }

            3 -> {
                target as MainActivity
                target.startActivity(Intent(target, LanguageActivity::class.java).putExtra("source","menu"))
            }

            4 -> {
                target as InputField
                // Nothing happens when the field has no EditText; refresh runs only after the text
                // has been emptied.
                target.editText?.let { editText ->
                    editText.text?.clear()
                    target.refresh()
                }
            }

            else -> {
                target as PasswordField
                target.textView?.let { textView ->
                    val end = textView.selectionEnd
                    // A PasswordTransformationMethod means the text is masked, so setting null
                    // reveals it; otherwise the shared masking instance is applied.
                    if (target.textView?.transformationMethod is PasswordTransformationMethod) {
                        textView.transformationMethod = null
                    } else {
                        textView.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (end >= 0) textView.setSelection(end)
                    target.refresh()
                }
            }
        }
    }
}
