/*
 * Subclasses decide the threading: they schedule delayed messages, post runnables and record a
 * message with its TrackData and time, while flush does nothing unless overridden.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Message;

import com.transsion.athena.data.TrackData;

/**
 * 数据分发器：用来控制打点任务的发送（线程）
 */
public abstract class TrackingDispatcher {
    Context context;

    public TrackingDispatcher(Context context) {
        this.context = context;
    }

    public abstract void sendMessageDelayed(Message msg, long flushInterval);

    public abstract void post(Runnable runnable);

    public abstract void track(String message, TrackData trackData, long time);

    public   void flush(){}
}
