/*
 * Receives lifecycle events while holding the MyApp instance; the when separates ON_PAUSE from
 * every other event, and both branches have empty bodies.
 */
package com.vk.aivoicechat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver(val app: MyApp) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
            }
            else -> {
            }
        }
    }
}
