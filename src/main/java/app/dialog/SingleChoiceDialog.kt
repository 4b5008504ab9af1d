/*
 * Popup built from the rate_select_pop layout whose OK button is wired to ActionClickListener type
 * 1 with this dialog as target. callback is a lateinit property assigned after construction;
 * reading it before assignment throws.
 */
package app.dialog

import android.content.Context
import android.widget.TextView
import com.vk.aivoicechat.R
import popup.PopupDialog

class SingleChoiceDialog(context: Context) :
    PopupDialog(context) {
    lateinit var callback: PickCallback

    fun interface PickCallback {
        fun onPicked()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.rate_select_pop
    }

    override fun bindViews() {
        val goodConfirm = findViewById<TextView>(R.id.okButton)
        goodConfirm.setOnClickListener(ActionClickListener(this, 1))
    }
}
