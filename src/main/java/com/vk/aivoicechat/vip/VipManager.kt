/*
 * Singleton countdown that publishes the remaining time in milliseconds on a LiveData. While the
 * VIP preference is false, it steps down by 500 every 500 ms on a main-thread handler.
 * remainingMillis starts at 0, so unless a caller sets it first, the first tick posts 0 and the
 * countdown stops.
 */
package com.vk.aivoicechat.vip

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

object VipManager {
    val remainingSeconds = MutableLiveData<Long>().apply {
        value = 1000L
    }

    var handler = Handler(Looper.getMainLooper())
    var remainingMillis = 0L
    fun startCountdown(context: Context) {
        val prefs = context.getSharedPreferences("VIP", Context.MODE_PRIVATE)
        // A stored vip flag cancels every pending tick and publishes 0.
        if (prefs.getBoolean("vip",false)){
            handler.removeCallbacksAndMessages(null)
            remainingMillis = 0
            remainingSeconds.postValue(remainingMillis)
        }else{
            // Each call schedules its own tick chain, so two calls run two chains and count down
            // twice as fast.
            handler.postDelayed({
                // Each tick calls startCountdown again, so the flag is checked at every step.
                // Starting from 1200, it posts 700, then 200, then 0, and stops.
                if (remainingMillis > 500) {
                    remainingMillis -= 500
                    remainingSeconds.postValue(remainingMillis)
                    startCountdown(context)
                } else {
                    remainingMillis = 0
                    remainingSeconds.postValue(remainingMillis)
                }
            }, 500)

        }


    }

}
