package com.chartboost.heliumsdk.impl

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The helper behind WisdomService: the service runs in the foreground with the permanent
 * notification. Each member does the work of the service callback of the same name.
 */
class WisdomServiceHelper {
    private val binder = Binder()

    fun onCreate(service: Service) {
        startForeground(service)
    }

    /** PushNotificationManager binds only to keep the service alive: a plain binder will do. */
    fun onBind(intent: Intent?): IBinder = binder

    /** Each start rebuilds the notification, so that changed texts show; the system restarts the service if it is killed. */
    fun onStartCommand(service: Service, intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(service)
        return Service.START_STICKY
    }

    private fun startForeground(service: Service) {
        // Same id as PermanentNotification posts under, so the foreground notification is that one.
        val notification = PermanentNotification.showNotification(service) ?: return service.stopSelf()
        service.startForeground(10000 + service.packageName.length, notification)
    }
}
