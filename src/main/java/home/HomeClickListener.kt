/*
 * Each click writes one debug line naming the kind, e.g. kind 0 logs "loading view clicked (0)".
 */
package home

import android.util.Log
import android.view.View
import com.vk.aivoicechat.ui.home.HomeFragment

/** A tap on the home page's loading view (kind 0); it is logged. */
class HomeClickListener(val fragment: HomeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.d("HomeFragment", "loading view clicked ($kind)")
    }
}
