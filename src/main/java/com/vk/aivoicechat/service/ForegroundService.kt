/*
 * A started, unbound service that posts an ongoing, low-importance notification on every start.
 * The service runs until it is stopped.
 */
package com.vk.aivoicechat.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.vk.aivoicechat.R

/**
 * Keeps the app in the foreground while a chat runs, with a notification naming the character
 * (extra "roleName"); from Android 14 as a microphone service. ChatActivity stops it when the
 * chat ends.
 */
class ForegroundService : Service() {
    /**
     * Binding is not supported, so the service runs only through start requests.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists has no effect, so repeating this on every
        // start is harmless.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("Chatting with " + intent?.getStringExtra("roleName"))
            .setOngoing(true)
            .build()
        // From API 34 the service type must be passed here and must match the type declared in the
        // manifest, which here is microphone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // If the system kills the process, the service is not recreated.
        return START_NOT_STICKY
    }

    companion object {
        const val CHANNEL_ID = "chat"
        const val NOTIFICATION_ID = 1
    }
}
