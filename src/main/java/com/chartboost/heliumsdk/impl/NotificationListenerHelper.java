/*
 * Static hooks for player notification posted and cancelled events; both bodies are empty, so
 * calls through them do nothing.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationListenerHelper {
    public static void onNotificationPosted(PlayerNotificationManager.NotificationListener listener, int notificationId, Notification notification, boolean ongoing) {
    }

    public static void onNotificationCancelled(PlayerNotificationManager.NotificationListener listener, int notificationId, boolean dismissedByUser) {
    }
}
