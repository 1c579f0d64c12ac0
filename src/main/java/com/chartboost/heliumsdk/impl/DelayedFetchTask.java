/*
 * Runs one config load through the inherited load and chooses what follows. An empty result
 * (position -1) schedules message 298 on the handler after 300000 ms when retries remain, debug
 * mode is on and no such message is queued. On that path the active-request counter is lowered.
 * Otherwise the result goes into a ConfigFetchTask posted at the front of the handler's queue.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Message;

class DelayedFetchTask extends GlobalConfigRequest {

    final ConfigStore4 pendingRequests;
    final BackoffPolicy listener;
    final ConfigListener callback;


    @Override
    public Object execute() {
        IndexedValue<String> result = super.load();
        // The hasMessages check keeps repeated failures from stacking several delayed 298
        // messages.
        if (result.position == -1 && RetryChecks.shouldRetry(listener.getRetryCount()) && AthenaConfig.isDebug()
                && !handler.hasMessages(298)) {
            // retry in five minutes
            final Message delayed = handler.obtainMessage(298);
            delayed.arg1 = 1;
            handler.sendMessageDelayed(delayed, 300000L);
            // Only the retry path lowers the counter in this method; the other path leaves it
            // unchanged here.
            pendingRequests.activeRequests.decrementAndGet();
        } else {
            handler.postAtFrontOfQueue(new ConfigFetchTask(this, result));
        }

        return result;
    }

    DelayedFetchTask(ConfigStore4 pendingRequests, String url, long sendDelay,
                            BackoffPolicy listener,
                            ConfigListener callback) {
        super(url, sendDelay);

        this.pendingRequests = pendingRequests;
        this.listener = listener;
        this.callback = callback;
    }
}
