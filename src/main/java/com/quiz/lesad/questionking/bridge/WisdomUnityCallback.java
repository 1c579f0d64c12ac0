package com.quiz.lesad.questionking.bridge;

import com.chartboost.heliumsdk.impl.cb;

/**
 * Passed to ve0 through WisdomBridge.setCallback. It receives the id of the clicked notification.
 */
public interface WisdomUnityCallback extends cb {

    @Override
    void onNotificationClick(int notificationId);
}
