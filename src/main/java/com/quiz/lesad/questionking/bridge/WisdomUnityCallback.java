package com.quiz.lesad.questionking.bridge;

import com.chartboost.heliumsdk.impl.NotificationClickCallback;

/**
 * Passed to PushNotificationBridge through WisdomBridge.setCallback. It receives the id of the clicked notification.
 */
public interface WisdomUnityCallback extends NotificationClickCallback {

    @Override
    void onNotificationClick(int notificationId);
}
