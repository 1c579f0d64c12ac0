package com.chartboost.heliumsdk.impl;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** SharedTaskExecutor's pool (the coroutines area's ExecutorFactory is another class). */
public final class ExecutorFactory2 {
    /** A cached pool: a thread per task when none is idle, idle threads end after 60 s. */
    public static ThreadPoolExecutor newDefaultExecutor() {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
    }
}
