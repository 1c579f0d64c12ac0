/*
 * Collects signals from several loads into one shared KeyValueStore and reports a single outcome
 * to a SignalsCollectionListener. initialize and loadRewardedAd each create a fresh BusyCounter
 * and store. They call acquire once before starting each load, pass both objects into that load,
 * and only then hand the counter a SignalsCallback. That callback turns the store into one
 * listener call: the entries as JSON, a stored label as a failure, or an empty string when there
 * is neither. reportUnsupported is how a load records a failure label and gives back its count.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractSignalCollector implements InitCallbacks {
    /**
     * Reads the store only when run, so it sees whatever entries and label the loads have written
     * by then.
     */
    private class SignalsCallback implements Runnable {
        private SignalsCollectionListener callback;
        private KeyValueStore data;

        public SignalsCallback(SignalsCollectionListener signalsCollectionListener, KeyValueStore keyValueStore) {
            this.callback = signalsCollectionListener;
            this.data = keyValueStore;
        }

        @Override
        public void run() {
            // Entries take priority over a label: if any load stored an entry, a label set by
            // another load is not reported. For example, entries {"k":"v"} produce the string
            // {"k":"v"}, and no entries with no label produce an empty string.
            Map<String, String> entries = this.data.getEntries();
            if (entries.size() > 0) {
                JSONObject jSONObject = new JSONObject(entries);
                this.callback.onSignalsCollected(jSONObject.toString());
            } else if (this.data.getLabel() == null) {
                this.callback.onSignalsCollected("");
            } else {
                this.callback.onSignalsCollectionFailed(this.data.getLabel());
            }
        }
    }

    @Override
    public void initialize(Context context, String[] strArr, String[] strArr2, SignalsCollectionListener signalsCollectionListener) {
        BusyCounter busyCounter = new BusyCounter();
        KeyValueStore keyValueStore = new KeyValueStore();
        // IDs in the first array load with the flag true and those in the second with false; all
        // of them write into the same store.
        for (String placementId : strArr) {
            busyCounter.acquire();
            loadBanner(context, placementId, true, busyCounter, keyValueStore);
        }
        for (String placementId : strArr2) {
            busyCounter.acquire();
            loadBanner(context, placementId, false, busyCounter, keyValueStore);
        }
        // Attached after every acquire, so the counter already holds one count per started load
        // when the callback is set.
        busyCounter.setAction(new SignalsCallback(signalsCollectionListener, keyValueStore));
    }

    @Override
    public void loadRewardedAd(Context context, SignalsCollectionListener signalsCollectionListener) {
        BusyCounter busyCounter = new BusyCounter();
        KeyValueStore keyValueStore = new KeyValueStore();
        busyCounter.acquire();
        loadInterstitial(context, true, busyCounter, keyValueStore);
        busyCounter.acquire();
        loadInterstitial(context, false, busyCounter, keyValueStore);
        busyCounter.setAction(new SignalsCallback(signalsCollectionListener, keyValueStore));
    }

    /**
     * With str "banner" the label becomes "Operation Not supported: banner.", and then one count
     * is released, matching one earlier acquire.
     */
    public void reportUnsupported(String str, BusyCounter busyCounter, KeyValueStore keyValueStore) {
        keyValueStore.setLabel(String.format("Operation Not supported: %s.", new Object[]{str}));
        busyCounter.release();
    }
}
