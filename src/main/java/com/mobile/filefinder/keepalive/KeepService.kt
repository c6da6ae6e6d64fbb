/*
 * Sets KeepServiceState while it exists; from API 26 onCreate also creates the notification
 * channel and calls startForeground, and on older versions it runs with no notification.
 */
package com.mobile.filefinder.keepalive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.util.KeepServiceState
import com.mobispeedy.recovery.R

/**
 * Keeps the process, and with it the file monitoring, alive: from API 26 on it runs in the
 * foreground with a low-priority notification.
 */
class KeepService : Service() {

    override fun onCreate() {
        super.onCreate()
        KeepServiceState.running = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            // Creating a channel whose id already exists leaves the existing channel in place, so
            // each onCreate can repeat this.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN)
            )
            val notification = Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(getString(R.string.app_name))
                .build()
            // startForeground needs a non-zero notification id.
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it, then with a null
     * intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        KeepServiceState.running = false
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "keep"
        private const val NOTIFICATION_ID = 1
    }
}
