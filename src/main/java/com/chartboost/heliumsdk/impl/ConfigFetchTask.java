/*
 * Runnable that applies the outcome of a config fetch to the shared DelayedFetchTask state. The
 * response position picks one of three branches. Success stores the config string, passes it to
 * the bootstrap callback, schedules the next fetch and reports result 0. Every branch then writes
 * the settings JSON to the state and decrements the active request counter.
 */
package com.chartboost.heliumsdk.impl;

class ConfigFetchTask implements Runnable {

    final IndexedValue response;
    final DelayedFetchTask manager;

    ConfigFetchTask(DelayedFetchTask delayedFetchTask, IndexedValue indexedValue) {
        manager = delayedFetchTask;
        response = indexedValue;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 0 means the config arrived, 1 only reschedules, anything else counts a retry
        int position = response.position;
        if (position != 0) {
            if (position != 1) {
                // Retries are counted here but not scheduled; the next fetch time is left
                // unchanged in this branch.
                manager.listener.setRetryCount(manager.listener.getRetryCount() + 1);
            } else {
                manager.listener.setNextFetchTime(System.currentTimeMillis() + manager.listener.getFetchInterval());
            }
        } else {
            SdkLogger2.INSTANCE.info("globalConfig success");
            // The response value is cast to String, so on success it must hold the config text, or
            // a ClassCastException is thrown.
            ConfigStore4.save(manager.pendingRequests, (String) response.value);
            if (SdkBootstrap.getConfigCallback() != null) {
                SdkBootstrap.getConfigCallback().onConfig((String) response.value);
            }
            manager.listener.setNextFetchTime(System.currentTimeMillis() + manager.listener.getFetchInterval());
            ConfigListener configListener = manager.callback;
            if (configListener != null) {
                configListener.onResult(0, false);
            }
        }
        // These last two steps run on every branch, so each finished fetch releases its slot in
        // activeRequests exactly once.
        manager.pendingRequests.state.update(manager.pendingRequests.settings.toJson());
        manager.pendingRequests.activeRequests.decrementAndGet();
    }
}
