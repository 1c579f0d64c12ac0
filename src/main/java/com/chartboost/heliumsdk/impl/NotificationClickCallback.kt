package com.chartboost.heliumsdk.impl

/** Told the id of a notification that the user clicked. */
interface NotificationClickCallback {
    fun onNotificationClick(notificationId: Int)
}
