/*
 * A popup built on the permission-request layout. Its grant button closes the popup and then calls
 * the optional Listener, while its deny button only closes it.
 */
package app.dialog

import android.content.Context
import android.widget.TextView
import com.vk.aivoicechat.R
import popup.PopupDialog

class PermissionPopup(c: Context) : PopupDialog(c) {

    interface Listener { fun onConfirmed() }
    var listener: Listener? = null

    override fun getImplLayoutId(): Int = R.layout.popup_ask_permission

    override fun bindViews() {
        findViewById<TextView>(R.id.btnGrant).setOnClickListener { dismiss(); listener?.onConfirmed() }
        findViewById<TextView>(R.id.btnDeny).setOnClickListener { dismiss() }
    }
}
