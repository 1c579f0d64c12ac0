// Stand-in for the Hisavana SDK's measurement monitor (the SDK is not served): start marks it
// running; it measures nothing itself.
package com.cloud.hisavana.sdk.common.tranmeasure;

public final class Monitor {
    private static final Monitor INSTANCE = new Monitor();
    private volatile boolean running;

    public static Monitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
    }

    public boolean isRunning() {
        return running;
    }
}
