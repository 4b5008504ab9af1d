/*
 * Click handler for the gender selection flow, chosen by type. Type 0 leaves the free-time popup
 * for the upgrade screen, type 1 is the gender sheet's confirm button, and any other type opens
 * that sheet from the main screen. The confirm step reads lastChoice and pendingChoice, which the
 * type 1 branches of the option listeners set, and persists only the pending one.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.ui.dialog.GenderDialogFragment
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.R
import com.vk.aivoicechat.vip.UpgradeActivity

class GenderSheetClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = owner as FreeTimeDialog
                dialog.dismiss()
                dialog.getContext().startActivity(
                    Intent(dialog.getContext(), UpgradeActivity::class.java).putExtra("source","freeTime")
                )
            }

            1 -> {
                val fragment = owner as GenderDialogFragment
                // A lastChoice of -1 means no first-stage choice was made, so a toast is shown and
                // nothing is saved. The fragment's context may be null once it is detached, which
                // is why each toast is guarded.
                if (fragment.lastChoice == -1) {
                    val ctx = fragment.context
                    if (ctx != null) {
                        Toast.makeText(ctx, ctx.getString(R.string.toast_error_2), Toast.LENGTH_SHORT).show()
                    }
                } else if (fragment.pendingChoice == -1) {
                    val ctx = fragment.context
                    if (ctx != null) {
                        Toast.makeText(ctx, ctx.getString(R.string.toast_success_2), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Example: after the VipGateClickListener type 1 button, pendingChoice is 2,
                    // so 2 is stored under "selected" in the "gender" preferences; apply writes it
                    // asynchronously.
                    fragment.requireContext()
                        .getSharedPreferences("gender", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("selected", fragment.pendingChoice)
                        .apply()
                    // The preference is written before dismissing, and the host activity is then
                    // recreated so its views are built again. The cast assumes the fragment's
                    // context is an Activity.
                    fragment.dismiss()
                    val ctx = fragment.context
                    if (ctx != null) {
                        (ctx as Activity).recreate()
                    }
                }
            }

            else -> {
                val activity = owner as MainActivity
                val sheet = GenderDialogFragment(false)
                sheet.show(activity.supportFragmentManager, "GenderSelectionBottomSheet")
            }
        }
    }
}
