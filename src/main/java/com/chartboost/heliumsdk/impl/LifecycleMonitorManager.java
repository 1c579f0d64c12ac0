package com.chartboost.heliumsdk.impl;

/** Keeps the SDK's latest load state (3: an ad loaded), as the loaders notify it. */
public class LifecycleMonitorManager {
    private static final LifecycleMonitorManager INSTANCE = new LifecycleMonitorManager();
    private volatile int state;

    public static LifecycleMonitorManager getInstance() {
        return INSTANCE;
    }

    public void notifyState(int newState) {
        state = newState;
        DefaultTagHolder.getInstance().log("ssp", "lifecycle state " + newState);
    }

    public int getState() {
        return state;
    }
}
