/*
 * Shows the failed-connection layout and hands its close button to a shared navigation listener
 * with code 3.
 */
package com.vk.aivoicechat

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.NavigationClickListener

/**
 * Shown when a chat cannot be connected; its close button ends it.
 */
class ConnectFailedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_failed)
        // close_button must be in the layout, or this call throws.
        findViewById<View>(R.id.close_button).setOnClickListener(NavigationClickListener(this, 3))
    }
}
