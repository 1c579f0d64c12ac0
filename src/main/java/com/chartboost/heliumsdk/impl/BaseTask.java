package com.chartboost.heliumsdk.impl;

import android.os.Handler;

/**
 * One unit of athena's background work. The tracker that runs it hands it its handler first, through
 * which the task answers (messages such as 298 and 503).
 */
public abstract class BaseTask<T> implements Runnable {
    protected Handler handler;
    private int priority;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract Object execute();

    public String getTaskName() {
        return getClass().getSimpleName();
    }

    public String getThreadName() {
        return "Athena";
    }

    @Override
    public void run() {
        execute();
    }
}
