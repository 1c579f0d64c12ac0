package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads (not served as a jar): the start state of one adapter. */
public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
