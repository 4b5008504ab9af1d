/*
 * Shows a popup from the free_time_select_pop layout and gives both of its buttons a type 1
 * listener with this dialog as target. The callback is exposed as a plain JVM field.
 */
package app.dialog

import android.content.Context
import android.widget.TextView
import com.vk.aivoicechat.R
import popup.PopupDialog

class ChoiceDialog(context: Context, @JvmField val callback: ActionCallback) :
    PopupDialog(context) {
    /**
     * Being a fun interface with a single method, it can be passed as a Kotlin lambda.
     */
    fun interface ActionCallback {
        fun onAction()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.free_time_select_pop
    }

    override fun bindViews() {
        findViewById<TextView>(R.id.upgradeButton).setOnClickListener(
            PermissionPopupClickListener(
                this,
                1
            )
        )
        findViewById<TextView>(R.id.cancelButton).setOnClickListener(
            PopupButtonClickListener(
                this,
                1
            )
        )
    }
}
