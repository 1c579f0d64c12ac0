package com.chartboost.heliumsdk.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Network changes reach the upload scheduler, which then clears its retry delay. */
final class SchedulerReceiver extends BroadcastReceiver {
    private final AdScheduler scheduler;

    SchedulerReceiver(AdScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scheduler.onNetworkChanged();
    }
}
