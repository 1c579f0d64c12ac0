package com.chartboost.heliumsdk.impl;

/**
 * The upload hosts of the event tracker, set as a setting (none by default: the app's own address
 * is not in the first commit). A failed upload moves on to the next host.
 */
public final class HostProvider {
    private volatile String[] hosts = new String[0];
    private volatile int current;

    public void setHosts(String... hosts) {
        this.hosts = hosts;
        current = 0;
    }

    /** The host to upload to, or an empty string when none is set. */
    public String getUploadUrl() {
        String[] all = hosts;
        return all.length == 0 ? "" : all[current % all.length];
    }

    public void onUploadFailed() {
        current++;
    }
}
