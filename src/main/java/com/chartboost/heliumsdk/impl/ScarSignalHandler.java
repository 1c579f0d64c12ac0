package com.chartboost.heliumsdk.impl;

/**
 * The answer of one SCAR signal: keeps the query by placement (and the query info, when given a
 * store), or sets the failure as the label; either way it releases the busy counter.
 */
public class ScarSignalHandler<T> implements ResultCallback3<T> {
    private final BusyCounter busyCounter;
    private final StringKeyedStore<T> infoStore;
    private final KeyValueStore signals;

    public ScarSignalHandler(BusyCounter busyCounter, KeyValueStore signals) {
        this(busyCounter, null, signals);
    }

    public ScarSignalHandler(BusyCounter busyCounter, StringKeyedStore<T> infoStore, KeyValueStore signals) {
        this.busyCounter = busyCounter;
        this.infoStore = infoStore;
        this.signals = signals;
    }

    @Override
    public void onSuccess(String placementId, String query, T info) {
        signals.put(placementId, query);
        if (infoStore != null) {
            infoStore.put(placementId, info);
        }
        busyCounter.release();
    }

    @Override
    public void onFailure(String error) {
        signals.setLabel(error);
        busyCounter.release();
    }
}
