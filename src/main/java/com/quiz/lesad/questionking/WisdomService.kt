package com.quiz.lesad.questionking

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.chartboost.heliumsdk.impl.WisdomServiceHelper

/**
 * Every lifecycle callback is delegated to a single WisdomServiceHelper instance that lives as long as the
 * service.
 */
class WisdomService : Service() {
    private val wisdomNotificationHelper = WisdomServiceHelper()

    override fun onCreate() {
        super.onCreate()
        wisdomNotificationHelper.onCreate(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return wisdomNotificationHelper.onBind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return wisdomNotificationHelper.onStartCommand(this, intent, flags, startId)
    }

}
