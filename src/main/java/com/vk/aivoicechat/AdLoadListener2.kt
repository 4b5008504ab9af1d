/*
 * Shows or hides MainActivity's toolbar ad container depending on whether the CenterManager native
 * ad loaded, and logs each outcome under the tag "Ad".
 */
package com.vk.aivoicechat

import ad.center.CenterManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout

class AdLoadListener2(val activity: MainActivity) : CenterManager.NativeAdCallback {
    override fun onAdLoaded(linearLayout: LinearLayout) {
        Log.e("Ad", "loadSuccess")
        activity.binding.includedToolbar.adLayout.visibility = View.VISIBLE
    }

    override fun onAdFailed(linearLayout: LinearLayout) {
        Log.e("Ad", "loadFail")
        // GONE rather than INVISIBLE, so the empty container takes up no toolbar space.
        activity.binding.includedToolbar.adLayout.visibility = View.GONE
    }
}
