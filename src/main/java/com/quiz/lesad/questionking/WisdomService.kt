package com.quiz.lesad.questionking

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.chartboost.heliumsdk.impl.we0

/**
 * Every lifecycle callback is delegated to a single we0 instance that lives as long as the
 * service.
 */
class WisdomService : Service() {
    private val wisdomNotificationHelper = we0()

    override fun onCreate() {
        super.onCreate()
        wisdomNotificationHelper.k387Zyr(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return wisdomNotificationHelper.r4Kc(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return wisdomNotificationHelper.Trp(this, intent, flags, startId)
    }

}
