package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fullscreen ad controller
 */
class FullScreenAdLoader(private val fullScreenAdImpl: AdLoader2, private val coreSdk: SdkManager, mAdFormat: SessionHolder, mAdUnitId: String) :  FullScreenAdBase()
{

    // 2 while the ad is showing, 0 otherwise
    protected var adState = 0
    private var adListener: NativeAdListener? = null
    private var context: Context? = null
    private var containerView: ViewGroup? = null
    private var layoutResId: Int = -1
    private val requestParams: AdUnitState = AdUnitState()
    private var adUnitId: String = mAdUnitId
    private var adFormat: SessionHolder = mAdFormat
    private var adLoader: NativeAdLoader3? = null
    private var scheduler: ScheduledExecutorService? = null
    init {
        requestParams.setAdUnitId(mAdUnitId)
        requestParams.setAdFormat(mAdFormat)
    }

    fun getAdLoader(): NativeAdLoader3 {
        if (adLoader == null) {
            adLoader = NativeAdLoader3(requestParams, coreSdk, object: AdCheckLoadListener {
                override fun loadAd(adUnitId: String, adFormat: SessionHolder, context: Context,  adListener: NativeAdListener, loadFrom: Int) {
                    fullScreenAdImpl.initialize(context)
                }
            })
        }

        return adLoader!!
    }

    public fun destroy() {
        MainThreadExecutor.runOnMainThread {
            getAdLoader().releaseAd()
            adLoader = null
        }
    }

    fun getRequestParamsFrom(): AdUnitState {
        return requestParams
    }

    public fun setShowing(showing: Boolean) {
        adState =  if (showing) 2 else 0
        SdkManager.logInfo(StringFog.decrypt("") + showing + StringFog.decrypt("") + adState + " " + this)
    }

    fun scheduleRefresh(adConfig: AdUnitConfig) {
        val refreshRate = adConfig.getAdUnitConfigsValue().getRefreshInterval() ?: 0
        if (refreshRate <= 0) {
            SdkManager.logDebug("${refreshRate}" + StringFog.decrypt(""))
            if (scheduler != null) {
                scheduler?.shutdown()
            }
            return
        }

        if (scheduler == null) {
            SdkManager.logDebug("${refreshRate}" + StringFog.decrypt(""))
            scheduler = Executors.newScheduledThreadPool(1)
            scheduler?.scheduleAtFixedRate(Runnable{
                checkAdValidity(refreshRate, adConfig)
            }, refreshRate.toLong(), refreshRate.toLong(), TimeUnit.SECONDS)
        }
    }

    fun showAd(adUnitId: String, activity: Activity, adListener: NativeAdListener, adFormat: SessionHolder):  Boolean{
       return tryShowAd(adUnitId, activity, adListener, adFormat)
    }

    fun tryShowAd(adUnitId: String, context: Context,  adListener: NativeAdListener, adFormat: SessionHolder, containerView: ViewGroup? = null): Boolean {
        this.adFormat = adFormat
        this.adUnitId = adUnitId
        requestParams.setAdUnitId(adUnitId)
        requestParams.setAdFormat(adFormat)
        if (!AdCacheManager.tryLoadAd(requestParams, adListener, -1)) return false
        val res = getAdLoader().showAd(context, adListener, containerView)
        adLoader = null
        return res
    }

    fun loadAd(adUnitId: String, adFormat: SessionHolder, context: Context, adListener: NativeAdListener) {
        this@FullScreenAdLoader.adUnitId = adUnitId
        this@FullScreenAdLoader.adFormat = adFormat
        this@FullScreenAdLoader.context = context
        this@FullScreenAdLoader.adListener = adListener

        // Drop the previous loader so a new one is created
        adLoader = null

        val bundle = AdEventTracker.createBasicAdUnitInfo(adUnitId, adFormat)
            .getBundle()
        AdEventTracker.trackEvent(StringFog.decrypt(""), bundle)

        requestParams.setAdUnitId(adUnitId)
        requestParams.setAdFormat(adFormat)
        fetchAdConfigAndLoad(adUnitId, adFormat, context, adListener, 0)
    }

    fun loadAdInContainer(adUnitId: String, adFormat: SessionHolder, context: Context, containerView: ViewGroup?, layoutResId: Int, adListener: NativeAdListener) {
        this.containerView = containerView
        this.layoutResId = layoutResId
        loadAd(adUnitId, adFormat, context, adListener)
    }

    interface ConfigListener {
        fun onAdConfigLoaded(adConfig: AdUnitConfig)
    }

    class ConfigCallback(context: Context,  private val loader: FullScreenAdLoader, private val prefs: PreferenceStore,  private val adUnitId: String, private val adFormat: SessionHolder,
                         private val requestId: String, private val noCache: Boolean, private  val adConfigListener: ConfigListener, private val adListener: NativeAdListener): NetworkRequester.ApiCallback<AdUnitConfig>(context) {
        override fun onSuccess(resultData: AdUnitConfig, originData: String, reqEtag: String) {
            loader.coreSdk.setSdkKeyActive(true)

            val cachedEtag = AdPrefs.getEtag(prefs, adUnitId)
            val isRemoteConfigUnchanged = (reqEtag.isNotEmpty() && reqEtag == cachedEtag)
            val abExpId = resultData.getAbExperimentId()
            val abExpVar = resultData.getAbExperimentGroupId()
            val abExpJson = JSONObject()
            val adUnitArray = JSONArray()
            val obj = JSONObject()
            if (abExpId.length > 0 && abExpVar.length > 0) {
                obj.put(StringFog.decrypt(""), abExpId)
                obj.put(StringFog.decrypt(""), abExpVar)
            } else {
                obj.put(StringFog.decrypt(""), resultData.getAdUnitCustomId())
            }
            adUnitArray.put(obj)
            abExpJson.put(resultData.getName(), adUnitArray)

            AdEventTracker.trackEvent(
                StringFog.decrypt(""),
                AdEventTracker.createAdUnitInfo(adUnitId, adFormat, resultData.getAdUnitCustomId(), resultData.getAdUnitCustomName())
                    .putString(
                        StringFog.decrypt(""),
                        requestId
                    )
                    .putString(
                        StringFog.decrypt(""),
                        cachedEtag
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        if (isRemoteConfigUnchanged) 1 else 0
                    )
                    .putString(
                        StringFog.decrypt(""),
                        url ?: ""
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        retryCounts[StringFog.decrypt("")] ?: 0
                    )
                    .putString(
                        StringFog.decrypt(""), abExpJson.toString()
                    )
                    .putLong(
                        StringFog.decrypt(""),
                        AdEventTracker.getCappedEventValue(adUnitId, "")
                    )
                    .getBundle()
               ,
            )

            if (isRemoteConfigUnchanged)
            {
                prefs.putLong(StringFog.decrypt("") + adUnitId, System.currentTimeMillis())
            }
            else
            {
                AdCacheManager.saveAdConfig(adUnitId, adFormat, originData, resultData.getName())
            }

            if (noCache) adConfigListener.onAdConfigLoaded(resultData)

        }

        override fun onError(error: ErrorInfo) {
            adListener.onAdFetchFailed("", null, loader.getRequestParamsFrom(), error)
        }

        override fun onEvent(context: Context, eventName: String) {
            val etag = AdPrefs.getEtag(prefs, adUnitId)
            AdEventTracker.trackEvent(
                eventName,
                AdEventTracker.createBasicAdUnitInfo(adUnitId, adFormat)
                    .putString(
                        StringFog.decrypt(""),
                        requestId
                    )
                    .putString(
                        StringFog.decrypt(""),
                        url ?: ""
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        retryCounts[StringFog.decrypt("")] ?: 0
                    )
                    .putString(
                        StringFog.decrypt(""),
                        etag
                    )
                    .getBundle()
            )
        }

        override fun onEventError(eventName: String, error: ErrorInfo) {
            AdEventTracker.trackEvent(
                StringFog.decrypt(""),
                AdEventTracker.createBasicAdUnitInfo(adUnitId, adFormat)
                    .putString(
                        StringFog.decrypt(""),
                        requestId
                    )
                    .putString(
                        StringFog.decrypt(""),
                        url ?: ""
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        retryCounts[StringFog.decrypt("")] ?: 0
                    )
                    .putLong(
                        StringFog.decrypt(""),
                        AdEventTracker.getCappedEventValue(adUnitId, StringFog.decrypt(""))
                    )
                    .putInt(
                        StringFog.decrypt(""),
                        error.getErrorCode()
                    )
                    .putString(
                        StringFog.decrypt(""),
                        error.getErrorMsg()
                    )
                    .getBundle()
            )
        }

        override fun onErrorBody(error: ErrorInfo, respBody: String) {
            super.onErrorBody(error, "")
            val builder = AdEventTracker.createBasicAdUnitInfo(adUnitId, adFormat)
                .putString(
                    StringFog.decrypt(""),
                    requestId
                )
                .putString(
                    StringFog.decrypt(""),
                    url ?: ""
                )
                .putInt(
                    StringFog.decrypt(""),
                    retryCounts[StringFog.decrypt("")] ?: 0
                )
                .putLong(
                    StringFog.decrypt(""),
                    AdEventTracker.getCappedEventValue(adUnitId, StringFog.decrypt(""))
                )
                .putInt(
                    StringFog.decrypt(""),
                    error.getErrorCode()
                )
                .putString(
                    StringFog.decrypt(""),
                    error.getErrorMsg()
                )

            if (respBody.isNotEmpty()) {
                builder.putString(StringFog.decrypt(""), respBody)
            }

            AdEventTracker.trackEvent(
                StringFog.decrypt(""),
                builder.getBundle()
            )
        }
    }

    fun fetchAdConfigAndLoad(adUnitId: String, adFormat: SessionHolder, context: Context,  adListener: NativeAdListener, loadFrom: Int) {
        val onAdConfigCallback = object:  ConfigListener {
            override fun onAdConfigLoaded(adConfig: AdUnitConfig) {
                scheduleRefresh(adConfig)
                AdCacheManager.logAdEvent(
                    adUnitId,
                    adFormat,
                    StringFog.decrypt("") + adConfig.getAdUnitConfigsValue()
                )

                getRequestParamsFrom().setConfigName(adConfig.getName())
                getRequestParamsFrom().setAdUnitCustomId(adConfig.getAdUnitCustomId())
                getRequestParamsFrom().setAdUnitCustomName(adConfig.getAdUnitCustomName())
                getRequestParamsFrom().setAdConfig(adConfig)
                AdSourceManager.getInstance().initAdSources(context, adUnitId, adConfig.getAdUnitConfigs())
                if (!AdCacheManager.tryLoadAd(getRequestParamsFrom(), adListener, loadFrom)) {
                    return
                }

                if (adFormat.getLabel().contains(SessionHolder.NATIVE.label)) {
                    getAdLoader().loadAdIntoView(context, containerView, layoutResId, adListener)
                } else {
                    getAdLoader().loadAd(context, adListener)
                }

            }
        }

        AdEventTracker.trackEvent(
            StringFog.decrypt(""),
            AdEventTracker.createBasicAdUnitInfo(adUnitId, adFormat)
                .putInt(
                    StringFog.decrypt(""),
                    loadFrom
                )
                .getBundle()
        )

        if (adUnitId.isEmpty()) {
            SdkManager.logError(StringFog.decrypt(""))
            adListener.onAdFetchFailed("", null, getRequestParamsFrom(), AdErrorCodes.adUnitIdEmpty())
            return
        }

        if (getAdLoader().isBusy()) {
            SdkManager.logInfo("$adUnitId" + StringFog.decrypt(""))
            adListener.onAdFetchFailed("", null,  getRequestParamsFrom(), AdErrorCodes.adLoaderBusy())
            return
        }

        // Try to fetch cached config
        val cachedConfig = AdCacheManager.loadAdConfig(adUnitId, adFormat)
        if (cachedConfig != null) {
            // Return cached config

            val cachedAdFormat = SessionHolder.fromLabel(cachedConfig.getFormat())
            if (cachedAdFormat != adFormat) {
                adListener.onAdFetchFailed("", null,  getRequestParamsFrom(), AdErrorCodes.adFormatMismatch())
                return
            } else if (!AdCacheManager.isAdUnitExpired(requestParams)) {
                // Do request if ad unit is not expired and fire a silent request to refresh config on disk

                requestAdConfig(context,  adUnitId, adFormat, false, adListener, onAdConfigCallback)
            }
            onAdConfigCallback.onAdConfigLoaded(cachedConfig)
        } else {
            // Do normal request because there's no cached version to return

            requestAdConfig(context, adUnitId, adFormat, true, adListener, onAdConfigCallback)
        }
    }

    private fun requestAdConfig(context: Context, adUnitId: String, adFormat: SessionHolder, noCache: Boolean, adListener: NativeAdListener, adConfigListener: ConfigListener) {
        SdkManager.logDebug("\u3010$adUnitId" + StringFog.decrypt(""))
        val adReq = AdRequestParams(coreSdk.getSdkKey(), adUnitId, adFormat.getLabel())
        SdkManager.logDebug("\u3010$adUnitId" + StringFog.decrypt("") + adReq)
        adReq.applyUserChannelMap(coreSdk.getExtras())
        val requestId = UUID.randomUUID().toString()
        val prefs = SharedPrefsProvider.getForFile(context, StringFog.decrypt(""))
        NetworkRequester.request(
            StringFog.decrypt(""),
            adReq,
            AdUnitConfig::class.java,
            ConfigCallback(context, this, prefs, adUnitId, adFormat, requestId, noCache, adConfigListener, adListener)
        )
    }

    private fun checkAdValidity(i: Int, adUnitConfig: AdUnitConfig) {
        val cachedAdReady: Boolean
        if (requestParams.isSecondFlagEnabled()) {
            cachedAdReady = MediationAdCache.hasAllAdapters(adUnitId)
            SdkManager.logDebug("${i}" + StringFog.decrypt("") + cachedAdReady)
        } else {
            if (adState == 2) {
                val eventValue = AdEventTracker.getCappedEventValue(
                    adUnitConfig.getAdUnitId(),
                    StringFog.decrypt("")
                )
                val etime = eventValue / 1000L
                SdkManager.logDebug(
                    "${i}" + StringFog.decrypt("") + etime + StringFog.decrypt("")
                )
                return
            }

            cachedAdReady = MediationAdCache.hasDefaultAdapters(adUnitId)
            SdkManager.logDebug("${i}" + StringFog.decrypt("") + cachedAdReady)
        }

        if (!cachedAdReady) {
            //Reset the context
            val curActivity =
                if (context is Activity) context else AppLifecycleManager.getInstance(context!!).getActivityTracker().getCurrentActivity() ?: context
            fetchAdConfigAndLoad(adUnitId, adFormat, curActivity!!, adListener!!, 2)
        }

    }

}
