/*
 * Holds a chat dialog's button views, the current choice and two backgrounds, and repaints every
 * button from choice. The lateinit views must be assigned before use, or reading them throws
 * UninitializedPropertyAccessException.
 */
package app.dialog

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View
import com.vk.aivoicechat.ChatActivity

/**
 * The report-reason dialog of a chat (set up by SheetClickListener type 2): twelve reason buttons, of which the
 * one at choice shows selectedDrawable, plus dismiss and flag buttons.
 */
class GenderDialog(context: ChatActivity) : Dialog(context) {
    /**
     * -1 means nothing is chosen, so every button shows unselectedDrawable.
     */
    var choice = -1
    lateinit var popupButton: View
    lateinit var navigationButton: View
    lateinit var chatOptionButton: View
    lateinit var vipButton: View
    lateinit var inputButton: View
    lateinit var sheetButton: View
    lateinit var actionButton: View
    lateinit var closeButton: View
    lateinit var historyButton: View
    lateinit var historyUpgradeButton: View
    lateinit var chatButton: View
    lateinit var muteButton: View
    lateinit var dismissButton: View
    lateinit var flagButton: View
    lateinit var buttons: Array<View>
    var selectedDrawable: Drawable? = null
    var unselectedDrawable: Drawable? = null

    /**
     * Example: with choice 6, buttons[6] gets selectedDrawable and all others get
     * unselectedDrawable. A choice of -1 or past the last index selects none, and a null drawable
     * clears that background.
     */
    fun onChoiceSelected() {
        buttons.forEachIndexed { index, button ->
            button.background = if (index == choice) selectedDrawable else unselectedDrawable
        }
    }
}
