/*
 * Toggles the chat screen's header layout with the outcome of a native ad load: visible after a
 * success, gone and taking no space after a failure.
 */
package com.vk.aivoicechat

import ad.center.CenterManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout

class AdLoadListener(
    private val activity: ChatActivity
) : CenterManager.NativeAdCallback {
    override fun onAdLoaded(linearLayout: LinearLayout) {
        Log.e("Ad", "loadSuccess")
        activity.binding.headerLayout.visibility = View.VISIBLE
    }

    override fun onAdFailed(linearLayout: LinearLayout) {
        Log.e("Ad", "loadFail")
        activity.binding.headerLayout.visibility = View.GONE
    }
}
