/*
 * Drives one ad unit through loading and showing. load() opens a loading dialog for the dialog
 * format, records a target container and logs a request event. It then takes one of three paths:
 * show at once when cached adapters exist, fail early when offline, or start a fetch through
 * initialize(). The inner LoadCallback receives each outcome from the FullScreenAdLoader, forwards
 * it to the listeners registered for the ad's format, logs a tracking event and dismisses the
 * dialog. The shared flags decide whether a fetched ad is shown automatically and into which
 * container.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * The constructor arguments pass straight to AdListenerManager; sdk is also kept so that
 * onAdFetched can get an Activity for its automatic show.
 */
class AdLoader2(
    adUnitId: String,
    adFormat: SessionHolder,
    tagName: String,
    private val sdk: SdkManager
) : AdListenerManager(adUnitId, adFormat, tagName, sdk) {

    /**
     * Container set by prepareContainer or loadIntoLayout. showAd uses it as the fallback target,
     * and initialize passes it to loadAdInContainer for container formats.
     */
    private var adContainer: ViewGroup? = null
    /**
     * Becomes true the first time setPendingContainer gets a non-null container and is never
     * cleared in this class. While it is true, load() makes the passed container visible instead
     * of adContainer, and the callbacks skip dismissing the dialog.
     */
    private var containerQueued: Boolean = false
    /**
     * Created only in load(), only for the dialog format, and only when the context is an
     * Activity; after that it is reused.
     */
    private var dialog: LoadingDialog? = null
    /**
     * Set when onAdFetched auto-shows into pendingContainer, so that a later fetch does not show
     * into it again; only reset() clears it.
     */
    var pendingLoad: Boolean = false
    /**
     * True from load() until an outcome arrives. While it is true, showAd skips its own request
     * event; onAdFetched reads it to decide on a show with no container.
     */
    private var loading: Boolean = false
    /**
     * Latest non-null container given to load() or showAd(); onAdFetched prefers it over
     * adContainer for the automatic show.
     */
    private var pendingContainer: ViewGroup? = null
    /**
     * One-shot request from prepareContainer: onAdFetched consumes it to show into adContainer
     * once.
     */
    var nativeShowOnLoad: Boolean = false
    /**
     * Set by prepareContainer and never cleared here; like containerQueued, it stops most
     * callbacks from dismissing the dialog.
     */
    private var layoutRequested: Boolean = false
    /**
     * Guards initialize against starting a second fetch. It is set only after the network check
     * passes and cleared by the terminal callbacks.
     */
    private var started: Boolean = false

    private val adController: FullScreenAdLoader = FullScreenAdLoader(this, sdk, adFormat, adUnitId)

    /**
     * -1 means no layout. prepareContainer overwrites it only with positive ids; loadIntoLayout
     * overwrites it with whatever it is given.
     */
    private var layoutResId: Int = -1

    /**
     * Built once under a lock, so every load shares one LoadCallback and its busy flag.
     */
    private val callbacksLazy: Lazy<LoadCallback> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LoadCallback()
    }

    private val callbacks: LoadCallback
        get() = callbacksLazy.value

    /**
     * Clears the controller, both containers and the one-shot show flags. loading, started,
     * containerQueued and layoutRequested keep their values.
     */
    fun reset() {
        adController?.destroy()
        pendingContainer = null
        adContainer = null
        pendingLoad = false
        nativeShowOnLoad = false
    }

    /**
     * Logs a failure event with code -1 only when a fetch started by load() is still in flight
     * (loading and started both true). Containers and loading are cleared in every case.
     */
    fun reportAndClear() {
        if (loading && started) {
            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")
            val eventData = tracker.createNativeAdInfo("", adController.getRequestParamsFrom())
                .putInt(StringFog.decrypt(""), -1)
                .putString(StringFog.decrypt(""), StringFog.decrypt(""))
            val messageKey = StringFog.decrypt("")
            tracker.logEvent(eventName, BundleBuilder2.build("", tracker, adUnitId, eventData, messageKey), adController.getRequestParamsFrom().getStaticMap())
        }
        adContainer = null
        pendingContainer = null
        loading = false
    }

    /**
     * staticMap and container are optional. A non-null staticMap replaces the request params' map
     * before the request event is logged.
     */
    fun load(context: Context, staticMap: Map<String, Any>? = null, container: ViewGroup? = null) {
        val sdkLogger = SdkManager.SdkLogger
        sdkLogger.logDebug(LogFormatter.bracket('[').append(adUnitId).append(StringFog.decrypt("")).toString())

        if (adFormat == SessionHolder.dialogFormat()) {
            if (dialog == null) {
                val activity = context
                if (activity is Activity) {
                    dialog = LoadingDialog.create(activity)
                }
            }
            // The listener is set again on every load, even when the dialog was reused.
            dialog?.setListener(object : LoadingDialog.DialogListener {
                override fun onDialogClosed(dialogStatus: Int, natAdError: ErrorInfo?) {
                    // A status of 0 is reported as a fetch failure with the dialog-closed error;
                    // loading is cleared for any status.
                    if (dialogStatus == 0) {
                        callbacks.onAdFetchFailed("", null, adController.getRequestParamsFrom(), AdErrorCodes.dialogClosed())
                    }
                    loading = false
                }
            })
            dialog?.showSafely()
        }

        // The container is recorded first so that onAdFetched can show into it once the fetch
        // completes.
        setPendingContainer(container)

        if (staticMap != null) {
            adController.getRequestParamsFrom().setStaticMap(staticMap)
            sdkLogger.logDebug(StringFog.decrypt("") + JsonHelper.mapToJsonString(staticMap))
        } else {
            sdkLogger.logDebug(StringFog.decrypt(""))
        }

        loading = true
        // Whether cached adapters exist for this unit picks the path below and is logged as 1 or
        // 0.
        val hasAdapters = MediationAdCache.hasAnyAdapters(adUnitId)
        val tracker = AdEventTracker4
        val eventName = StringFog.decrypt("")

        val builder = tracker.createBasicAdUnitInfo(adUnitId, adFormat)
            .putInt(StringFog.decrypt(""), if (hasAdapters) 1 else 0)

        val valueKey = StringFog.decrypt("")
        val fallbackValue = StringFog.decrypt("")
        // Takes the value under the decoded key from staticMap, or an empty string when the map or
        // entry is missing.
        val value = staticMap?.get(fallbackValue)?.toString() ?: ""
        val info = builder.putString(valueKey, value).bundle

        tracker.logEvent(eventName, info, staticMap)

        if (hasAdapters) {
            // With containerQueued true, the passed container is made visible; if that container
            // is null, no view changes. Otherwise adContainer is used.
            val target: View? = if (containerQueued) container else adContainer
            target?.visibility = View.VISIBLE
            showAd(context, staticMap, container)
        } else if (!NetworkUtils2.isConnected(context)) {
            adController.getRequestParamsFrom().setAdFormat(adFormat)
            adController.getRequestParamsFrom().setAdUnitId(adUnitId)
            loading = false
            dialog?.dismissWithError(AdErrorCodes.noNetwork())

            val eventNameFail = StringFog.decrypt("")
            val loadData = tracker.createNativeAdInfo("", adController.getRequestParamsFrom())
                .putInt(StringFog.decrypt(""), -1)
                .putString(StringFog.decrypt(""), StringFog.decrypt(""))

            val messageKeyFail = StringFog.decrypt("")
            tracker.logEvent(eventNameFail, BundleBuilder2.build("", tracker, adUnitId, loadData, messageKeyFail), adController.getRequestParamsFrom().getStaticMap())
        } else {
            // Online with nothing cached: start a fetch. Its result comes back through
            // LoadCallback.
            initialize(context)
        }
    }

    /**
     * Returns tryShowAd's result. The target container is the argument when given, otherwise
     * adContainer, which may also be null.
     */
    fun showAd(context: Context, staticMap: Map<String, Any>? = null, container: ViewGroup? = null): Boolean {
        val sdkLogger = SdkManager.SdkLogger
        sdkLogger.logDebug(LogFormatter.bracket('[').append(adUnitId).append(StringFog.decrypt("")).toString())

        setPendingContainer(container)

        if (staticMap != null) {
            adController.getRequestParamsFrom().setStaticMap(staticMap)
            sdkLogger.logDebug(StringFog.decrypt("") + JsonHelper.mapToJsonString(staticMap))
        } else {
            sdkLogger.logDebug(StringFog.decrypt(""))
        }

        // When a load is in flight, load() has already logged the request event, so it is not
        // logged a second time.
        if (!loading) {
            val hasAdapters = MediationAdCache.hasAnyAdapters(adUnitId)
            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")

            val builder = tracker.createBasicAdUnitInfo(adUnitId, adFormat)
                .putInt(StringFog.decrypt(""), if (hasAdapters) 1 else 0)

            val valueKey = StringFog.decrypt("")
            val fallbackValue = StringFog.decrypt("")
            val adProvider = staticMap?.get(fallbackValue)?.toString() ?: ""

            val info = builder.putString(valueKey, adProvider).bundle
            tracker.logEvent(eventName, info, staticMap)
        }

        return adController.tryShowAd(adUnitId, context, callbacks, adFormat, container ?: adContainer)
    }

    /**
     * The log line includes the container's hash and this loader's hash, or 0 when the container
     * is null. A null container is ignored, so an earlier pending container stays in place.
     */
    fun setPendingContainer(container: ViewGroup?) {
        SdkManager.SdkLogger.logDebug(LogFormatter.bracket('[').append(adUnitId).append(StringFog.decrypt("")).append(container).append(' ').append(container?.hashCode() ?: 0).append(' ').append(hashCode()).toString())
        if (container != null) {
            pendingContainer = container
            containerQueued = true
        }
    }

    override fun initialize(context: Context) {
        // The superclass always runs first, even when the started guard below then returns early.
        super.initialize(context)

        if (started) {
            SdkManager.SdkLogger.logDebug(StringFog.decrypt(""))
            return
        }

        SdkManager.SdkLogger.logDebug(LogFormatter.bracket('[').append(adUnitId).append(StringFog.decrypt("")).append(layoutResId).toString())

        // When offline, failure is reported through the callbacks and started stays false, so a
        // later call can try again.
        if (!NetworkUtils2.isConnected(context)) {
            callbacks.onAdFetchFailed(
                "",
                null,
                adController.getRequestParamsFrom(),
                AdErrorCodes.noNetwork()
            )
            return
        }

        // busy is cleared so that onAdFetched acts on this fetch's result.
        callbacks.busy = false
        started = true
        callbacks.busy = false

        // A format whose label contains the container format's label loads into adContainer with
        // layoutResId; every other format uses the plain load.
        if (adFormat.label.contains(SessionHolder.containerFormat().label)) {
            adController.loadAdInContainer(adUnitId, adFormat, context, adContainer, layoutResId, callbacks)
        } else {
            adController.loadAd(adUnitId, adFormat, context, callbacks)
        }
    }

    /**
     * Stores the container and layout, then starts a fetch at once, unlike prepareContainer, which
     * only stores them.
     */
    fun loadIntoLayout(context: Context, viewGroup: ViewGroup?, layoutResId: Int) {
        SdkManager.SdkLogger.logDebug(StringFog.decrypt("") + (viewGroup?.hashCode() ?: 0) + StringFog.decrypt("") + viewGroup?.visibility + StringFog.decrypt("") + layoutResId)
        adContainer = viewGroup
        this.layoutResId = layoutResId
        initialize(context)
    }

    /**
     * A layoutResId of 0 or less keeps the previous id; for example, prepareContainer(v, 0) leaves
     * -1 when no layout was set before. nativeLoadToShow arms nativeShowOnLoad for the next fetch.
     */
    fun prepareContainer(viewGroup: ViewGroup?, layoutResId: Int, nativeLoadToShow: Boolean = false) {
        SdkManager.SdkLogger.logInfo(LogFormatter.bracket('[').append(adUnitId).append(StringFog.decrypt("")).append(viewGroup).append(StringFog.decrypt("")).append(layoutResId).append(' ').append(this.hashCode()).toString())
        if (viewGroup != null) adContainer = viewGroup
        layoutRequested = true
        nativeShowOnLoad = nativeLoadToShow
        adContainer = viewGroup
        if (layoutResId > 0) this.layoutResId = layoutResId
    }

    open inner class LoadListener : DefaultAdListener()

    /**
     * Single receiver of the controller's results; each handler forwards to the listeners for
     * natAd's format, or logs when there are none.
     */
    inner class LoadCallback : LoadListener() {

        // Set once a fetched ad has been handed on for display.
        var busy = false

        /**
         * Marks the controller as not showing and forwards to each listener's onAdClicked. The
         * dialog is dismissed with success unless containerQueued is set.
         */
        override fun onAdLoaded(zoneId: String, bundle: Bundle?, natAd: AdUnitState) {
            TexAdapter.notifyUserClosedAd()
            adController.setShowing(false)

            val listeners = getListeners(natAd.getAdFormat())
            listeners?.forEach { it.onAdClicked(natAd, zoneId) }
                ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())

            if (!containerQueued) dialog?.dismissWithSuccess()

            val dynamicInfo = natAd.getAdInfo(zoneId)
            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")
            val baseBundle = tracker.createNativeAdInfo(zoneId, natAd, bundle)
                .putString(StringFog.decrypt(""), dynamicInfo?.getAdProviderType() ?: "")
            val messageKey = StringFog.decrypt("")
            val info = BundleBuilder2.build("", tracker, natAd.getAdUnitId(), baseBundle, messageKey)

            tracker.logEvent(eventName, info, natAd.getStaticMap())
            started = false
        }

        /**
         * Only PositionedNativeAdListener and NativeAdListener3 receive onNativeAdClicked; any
         * other listener is just logged.
         */
        override fun onAdCached(zoneId: String, natAd: AdUnitState) {
            val listeners = getListeners(natAd.getAdFormat())
            listeners?.forEach {
                when (it) {
                    is PositionedNativeAdListener -> it.onNativeAdClicked(natAd, zoneId)
                    is NativeAdListener3 -> it.onNativeAdClicked(natAd, zoneId)
                    else -> SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).append(StringFog.decrypt("")).append(it).toString())
                }
            } ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())
        }

        /**
         * Forwards to each listener's onAdClosed, logs the event, then decides on at most one
         * automatic show for this fetch.
         */
        override fun onAdFetched(zoneId: String, bundle: Bundle?, natAd: AdUnitState) {
            getListeners(natAd.getAdFormat())?.forEach { it.onAdClosed(natAd, zoneId) }
                ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())

            natAd.getConfigEntity()
            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")
            val info = tracker.createNativeAdInfo(zoneId, natAd, bundle)
            val messageKey = StringFog.decrypt("")
            tracker.logEvent(eventName, BundleBuilder2.build("", tracker, natAd.getAdUnitId(), info, messageKey))

            SdkManager.SdkLogger.logAdError(StringFog.decrypt("") + loading + StringFog.decrypt("") + pendingContainer + StringFog.decrypt("") + pendingLoad + StringFog.decrypt("") + adContainer + StringFog.decrypt("") + nativeShowOnLoad + " " + this@AdLoader2.hashCode(), natAd)
            started = false

            // busy lets only the first onAdFetched after initialize trigger a show; later ones are
            // logged and ignored until busy is cleared.
            if (!busy) {
                busy = true
                SdkManager.SdkLogger.logAdError(StringFog.decrypt("") + loading, natAd)
                // Priority order: the pending container if it has not been used yet, then
                // adContainer if prepareContainer armed nativeShowOnLoad, then a show with no
                // container if load() is still waiting. Example: after load(ctx, null, v) the
                // first fetch shows into v; a later fetch skips v because pendingLoad is true.
                if (pendingContainer != null && !pendingLoad) {
                    pendingLoad = true
                    SdkManager.SdkLogger.logAdError(StringFog.decrypt("") + pendingContainer + StringFog.decrypt("") + pendingContainer?.visibility, natAd)
                    showAd(sdk.getActivity()!!, natAd.getStaticMap(), pendingContainer)
                } else if (adContainer != null && nativeShowOnLoad) {
                    nativeShowOnLoad = false
                    SdkManager.SdkLogger.logAdError(StringFog.decrypt("") + adContainer + StringFog.decrypt("") + adContainer?.visibility, natAd)
                    showAd(sdk.getActivity()!!, natAd.getStaticMap(), adContainer)
                } else if (loading) {
                    loading = false
                    showAd(sdk.getActivity()!!, natAd.getStaticMap())
                }
            } else {
                SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())
            }
        }

        /**
         * Only clears started, so a later initialize can fetch again.
         */
        override fun onAdClosed() {
            SdkManager.SdkLogger.logInfo(StringFog.decrypt(""))
            started = false
        }

        /**
         * Always logs a failure event with the error's code and message; a second event is logged
         * only when a load() was waiting.
         */
        override fun onAdFetchFailed(zoneId: String, bundle: Bundle?, natAd: AdUnitState, error: ErrorInfo) {
            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")
            val info = tracker.createNativeAdInfo(zoneId, natAd, bundle)
                .putInt(StringFog.decrypt(""), error.errorCode)
                .putString(StringFog.decrypt(""), error.errorMsg)
            val messageKey = StringFog.decrypt("")
            tracker.logEvent(eventName, BundleBuilder2.build("", tracker, natAd.getAdUnitId(), info, messageKey), natAd.getStaticMap())

            if (loading) {
                loading = false
                val failEventName = StringFog.decrypt("")
                val failInfo = tracker.createNativeAdInfo(zoneId, natAd, bundle)
                    .putInt(StringFog.decrypt(""), error.errorCode)
                    .putString(StringFog.decrypt(""), error.errorMsg)
                val failMessageKey = StringFog.decrypt("")
                tracker.logEvent(failEventName, BundleBuilder2.build("", tracker, natAd.getAdUnitId(), failInfo, failMessageKey), natAd.getStaticMap())
            }

            val listeners = getListeners(natAd.getAdFormat())
            listeners?.forEach { it.onAdLoadFailed(natAd, error, zoneId) }
                ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())

            // The dialog is closed with the error only when no container was queued and no layout
            // was requested.
            if (!containerQueued && !layoutRequested) dialog?.dismissWithError(error)

            started = false
            // busy is cleared so that the next fetch can trigger an automatic show.
            busy = false
        }

        /**
         * Marks the controller as not showing, ends any waiting load, forwards onAdShowFailed and
         * logs the error's code and message.
         */
        override fun onAdDisplayFailed(zoneId: String, bundle: Bundle?, natAd: AdUnitState, error: ErrorInfo) {
            adController.setShowing(false)
            loading = false

            val listeners = getListeners(natAd.getAdFormat())
            listeners?.forEach { it.onAdShowFailed(natAd, error, zoneId) }
                ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())

            if (!containerQueued && !layoutRequested) dialog?.dismissWithError(error)

            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")
            val baseBundle = tracker.createNativeAdInfo(zoneId, natAd, bundle)
                .putInt(StringFog.decrypt(""), error.errorCode)
                .putString(StringFog.decrypt(""), error.errorMsg)
            val messageKey = StringFog.decrypt("")

            val info = BundleBuilder2.build("", tracker, natAd.getAdUnitId(), baseBundle, messageKey)
            tracker.logEvent(eventName, info, natAd.getStaticMap())

            started = false
        }

        /**
         * Like onAdCached, only the two native listener types are notified, here through
         * onNativeAdShown.
         */
        override fun onAdDisplayedCached(zoneId: String, natAd: AdUnitState) {
            val listeners = getListeners(natAd.getAdFormat())
            listeners?.forEach {
                when (it) {
                    is PositionedNativeAdListener -> it.onNativeAdShown(natAd, zoneId)
                    is NativeAdListener3 -> it.onNativeAdShown(natAd, zoneId)
                    else -> SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).append(StringFog.decrypt("")).append(it).toString())
                }
            } ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())
        }

        /**
         * Forwards onAdShown and logs the provider type, or an empty string when natAd has no info
         * for the zone.
         */
        override fun onAdDisplayed(zoneId: String, bundle: Bundle?, natAd: AdUnitState) {
            val listeners = getListeners(natAd.getAdFormat())
            listeners?.forEach { it.onAdShown(natAd, zoneId) }
                ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())

            if (!containerQueued && !layoutRequested) dialog?.dismissWithSuccess()

            val info = natAd.getAdInfo(zoneId)
            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")
            val eventData = tracker.createNativeAdInfo(zoneId, natAd, bundle)
                .putString(StringFog.decrypt(""), info?.getAdProviderType() ?: "")
            val messageKey = StringFog.decrypt("")
            val message = BundleBuilder2.build("", tracker, natAd.getAdUnitId(), eventData, messageKey)
            tracker.logEvent(eventName, message, natAd.getStaticMap())
        }

        /**
         * Marks the controller as showing, ends the waiting load and forwards to each listener's
         * onAdLoaded. The logged event adds requestParallel (default 1), the second bidder and its
         * price text, or empty strings when adRanking is null.
         */
        override fun onAdRanked(
            zoneId: String,
            bundle: Bundle?,
            natAd: AdUnitState,
            adRanking: BidPair?
        ) {
            adController.setShowing(true)
            loading = false

            val listeners = getListeners(natAd.getAdFormat())
            listeners?.forEach { it.onAdLoaded(natAd, zoneId) }
                ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())

            val configMap = natAd.getConfigEntity()?.adUnitConfigs

            val info = natAd.getAdInfo(zoneId)
            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")

            val baseBundle = tracker.createNativeAdInfo(zoneId, natAd, bundle)
                .putString(StringFog.decrypt(""), info?.getAdProviderType() ?: "")
                .putInt(StringFog.decrypt(""), configMap?.requestParallel ?: 1)
                .putString(StringFog.decrypt(""), adRanking?.secondBidder ?: "")
                .putString(StringFog.decrypt(""), adRanking?.getSecondPriceText() ?: "")

            val messageKey = StringFog.decrypt("")
            val message = BundleBuilder2.build("", tracker, natAd.getAdUnitId(), baseBundle, messageKey)
            tracker.logEvent(eventName, message, natAd.getStaticMap())

            if (!containerQueued && !layoutRequested) dialog?.dismissWithSuccess()
        }

        /**
         * The reward event is logged before any listener runs. Only the two native listener types
         * receive the reward, and PositionedNativeAdListener also gets a debug line.
         */
        override fun onAdRewarded(zoneId: String, bundle: Bundle?, natAd: AdUnitState, natReward: NativeReward) {
            val info = natAd.getAdInfo(zoneId)
            val tracker = AdEventTracker4
            val eventName = StringFog.decrypt("")
            val eventData = tracker.createNativeAdInfo(zoneId, natAd, bundle)
                .putString(StringFog.decrypt(""), info?.getAdProviderType() ?: "")
            val messageKey = StringFog.decrypt("")
            val message = BundleBuilder2.build("", tracker, natAd.getAdUnitId(), eventData, messageKey)
            tracker.logEvent(eventName, message, natAd.getStaticMap())

            val listeners = getListeners(natAd.getAdFormat())
            listeners?.forEach {
                when (it) {
                    is PositionedNativeAdListener -> {
                        SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).append(StringFog.decrypt("")).append(it).toString())
                        it.onNativeAdRewarded(natAd, natReward, zoneId)
                    }
                    is NativeAdListener3 -> it.onNativeAdRewarded(natAd, natReward, zoneId)
                    else -> SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).append(StringFog.decrypt("")).append(it).toString())
                }
            } ?: SdkManager.SdkLogger.logDebug(StringAppender.appendDecrypted("", StringBuilder(), zoneId).toString())
        }
    }
}
