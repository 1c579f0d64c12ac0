/*
 * Coordinates three lazily built loader slots, a background message handler and a shared stopwatch
 * for ad event tracking. The public track calls filter an event through an eligibility predicate
 * and post its JSON to the handler. scheduleNext picks the first slot, in interstitial, banner,
 * rewarded order, that has a non-negative retry delay. It posts one delayed timer message tagged
 * with that slot's hash code, which onTimerFired matches back to the slot. Lifecycle hooks start,
 * stop or reset the stopwatch, and several entry points end by posting a flush request.
 */
package com.chartboost.heliumsdk.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import okhttp3.internal.connection.StringFog;

import org.json.JSONObject;

public class AdScheduler {
    /**
     * While false, scheduleNext returns at once and posts no timer.
     */
    boolean enabled;

    private MessageHandler eventHandler;

    private MessageQueueManager storage;

    BatchLoader interstitialSlot;

    EventBatchSender rewardedSlot;

    PreloadController bannerSlot;

    /**
     * Read once in the constructor and handed to the storage when that is first created, so later
     * changes to the setting are not seen.
     */
    private boolean limitAdTracking = false;

    private long lastForegroundTime = 0;

    private Context appContext;

    private static AdScheduler instance;

    private Stopwatch configHolder;

    private PredicateCallback eligibility;

    private ItemSizeProvider policy;

    /**
     * Caches the adapter's predicate; if the adapter returns null, the lookup is repeated on every
     * call.
     */
    private PredicateCallback getEligibility() {
        if (eligibility != null) {
            return eligibility;
        }

        SdkAdapter adapter = SdkManager2.peekInstance().getAdapter();
        eligibility = adapter.getPredicateCallback();
        return eligibility;
    }

    private boolean isEligible(EventBuilder ad) {
        if (ad == null) {
            return false;
        }

        if (eligibility == null) {
            getEligibility();
        }

        // With no predicate available, every non-null event passes.
        return eligibility == null || eligibility.test(ad);
    }

    private EventBatchSender getRewardedSlot() {
        EventBatchSender slot = rewardedSlot;
        if (slot != null) {
            return slot;
        }

        slot = new EventBatchSender(appContext, this);
        rewardedSlot = slot;

        return slot;
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold an
     * activity. The networkReceiver field initializer runs before this body, so the receiver
     * registered below is already non-null.
     */
    private AdScheduler(Context context) {
        appContext = context.getApplicationContext();
        limitAdTracking = AdTrackingUtils.isLimitAdTrackingEnabled(appContext);

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringFog.decrypt(""));
        appContext.registerReceiver(networkReceiver, filter);
    }

    private BroadcastReceiver networkReceiver = new SchedulerReceiver(this);

    /**
     * The first call creates the singleton and later calls ignore their context; peekInstance
     * returns null until this has run.
     */
    public static AdScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (AdScheduler.class) {
                if (instance == null) {
                    instance = new AdScheduler(context);
                }
            }
        }
        return instance;
    }

    public static AdScheduler peekInstance() {
        return instance;
    }

    private BatchLoader getInterstitialSlot() {
        BatchLoader slot = interstitialSlot;
        if (slot != null) {
            return slot;
        }

        slot = new BatchLoader(appContext, this);
        interstitialSlot = slot;

        return slot;
    }

    private Stopwatch getConfig() {
        if (configHolder != null) {
            return configHolder;
        }

        SdkAdapter adapter = SdkManager2.peekInstance().getAdapter();
        configHolder = adapter.getStopwatch();
        return configHolder;
    }

    private PreloadController getBannerSlot() {
        PreloadController slot = bannerSlot;
        if (slot != null) {
            return slot;
        }

        slot = new PreloadController(appContext, this);
        bannerSlot = slot;

        return slot;
    }

    /**
     * Resets the stopwatch whose elapsed time scheduleNext adds to each timer delay.
     */
    final void onNetworkChanged() {
        if (getConfig() != null) {
            getConfig().reset();
        }
    }

    /**
     * Nothing is scheduled while any slot is pending or while the interstitial slot is already
     * loading.
     */
    final void scheduleNext() {
        if (!enabled) {
            return;
        }

        BatchLoader interstitial = getInterstitialSlot();
        BaseLoadTask slot = interstitial;
        if (slot.pending) {
            return;
        }
        PreloadController banner = getBannerSlot();
        if (banner.pending) {
            return;
        }
        EventBatchSender rewarded = getRewardedSlot();
        if (rewarded.pending) {
            return;
        }
        if (slot.loading) {
            return;
        }

        // The first slot with a non-negative delay gets the timer; the others are cleared.
        long delay = interstitial.getRetryDelay();
        if (delay >= 0L) {
            banner.clearLoading();
            rewarded.clearLoading();
            slot.loading = true;
        } else {
            delay = banner.getRetryDelay();
            if (delay >= 0L) {
                // A banner that is already loading returns here without changing the existing
                // timer.
                if (banner.loading) {
                    return;
                }
                rewarded.clearLoading();
                // At this point slot still refers to the interstitial slot, so this clears the
                // interstitial slot.
                slot.clearLoading();
                banner.loading = true;
                slot = banner;
            } else {
                delay = rewarded.getRetryDelay();
                if (delay >= 0L) {
                    if (rewarded.loading) {
                        return;
                    }
                    banner.clearLoading();
                    slot.clearLoading();
                    rewarded.loading = true;
                    slot = rewarded;
                }
            }
        }

        // No slot has a delay to wait for, so no message is posted.
        if (delay < 0L) {
            return;
        }

        // For example, a 5000 ms retry delay with 2000 ms on the stopwatch gives 7000 ms. A
        // negative sum is clamped to zero below.
        long total = delay + (getConfig() != null ? getConfig().getElapsed() : 0L);
        Handler handler = getHandler();
        int hashCode = slot.hashCode();
        // Only one timer message (what 9) exists at a time, so a newer schedule replaces the older
        // one. arg1 carries the chosen slot's hash code for onTimerFired.
        handler.removeMessages(9);
        long max = Math.max(0L, total);
        Message message = Message.obtain();
        message.what = 9;
        message.arg1 = hashCode;
        handler.sendMessageDelayed(message, max);
    }

    public final MessageHandler getHandler() {
        if (eventHandler != null) {
            return eventHandler;
        }

        // Built once, and every post request runs on this lowest-priority background thread's
        // looper.
        HandlerThread thread = new HandlerThread(HandlerThread.class.getName() + hashCode(), Thread.MIN_PRIORITY);
        thread.start();
        eventHandler = new MessageHandler(this, thread.getLooper());

        return eventHandler;
    }

    public final void trackImpression(EventBuilder ad) {
        if (!isEligible(ad)) {
            return;
        }

        getHandler().postLoadRequest(ad.toJson());
    }

    final void onBackground() {
        if (getConfig() != null) {
            getConfig().stop();
        }
    }

    final void onForeground() {
        if (getConfig() != null) {
            getConfig().start();
        }
    }

    /**
     * Slots are checked in interstitial, rewarded, banner order. A matching slot whose handler
     * returns true ends the call; any other case, including no match, posts a flush.
     */
    final void onTimerFired(int task) {
        if (getInterstitialSlot().hashCode() == task && getInterstitialSlot().handleTimer()) {
            return;
        }
        if (getRewardedSlot().hashCode() == task && getRewardedSlot().loadPending()) {
            return;
        }
        if (getBannerSlot().hashCode() == task && getBannerSlot().loadCachedList()) {
            return;
        }

        getHandler().postFlushRequest();
    }

    public final MessageQueueManager getStorage() {
        MessageQueueManager storage = this.storage;
        if (storage != null) {
            return storage;
        }

        // Created with the ad-tracking flag captured at construction.
        storage = MessageQueueManager.getInstance(appContext, limitAdTracking);
        this.storage = storage;

        return storage;
    }

    public final void trackClick(EventBuilder ad) {
        if (!isEligible(ad)) {
            return;
        }

        getHandler().postUpdateRequest(ad.toJson());
    }

    public final void flush() {
        getHandler().postFlushRequest();
    }

    /**
     * Type 3 goes to the interstitial slot, 2 to rewarded and any other value to banner. A null
     * object returns before the flush is posted.
     */
    final void storeConfig(int slotType, JSONObject theLink) {
        if (theLink == null) {
            return;
        }

        if (slotType == 3) {
            getInterstitialSlot().saveConfig(theLink);
        } else if (slotType == 2) {
            getRewardedSlot().store(theLink);
        } else {
            getBannerSlot().storeResponse(theLink);
        }

        getHandler().postFlushRequest();
    }

    public final void trackComplete(EventBuilder ad) {
        if (!isEligible(ad)) {
            return;
        }

        getHandler().postTrackRequest(ad.toJson());
    }

    /**
     * The timestamp is taken only on becoming visible, but a flush is posted in both cases.
     */
    final void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            lastForegroundTime = System.currentTimeMillis();
        }

        getHandler().postFlushRequest();
    }

    /**
     * The classifier is taken from the adapter once and falls back to ErrorCodeClassifier when the
     * adapter gives none. Result 3 routes to trackClick, 2 to trackComplete and anything else to
     * trackImpression.
     */
    public final void dispatchEvent(EventBuilder eventBuilder) {

        if (policy == null) {
            SdkAdapter adapter = SdkManager2.peekInstance().getAdapter();
            policy = adapter.getItemSizeProvider();
        }

        if (policy == null) {
            policy = new ErrorCodeClassifier();
        }

        int result = policy.classify(eventBuilder);

        switch (result) {
            case 3:
                trackClick(eventBuilder);
                break;
            case 2:
                trackComplete(eventBuilder);
                break;
            default:
                trackImpression(eventBuilder);
                break;
        }
    }
}
