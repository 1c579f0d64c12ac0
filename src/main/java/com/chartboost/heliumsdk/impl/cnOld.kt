package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.applovin.mediation.adapter.MaxAdapterError
import com.bytedance.sdk.openadsdk.core.cache.R
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.mbridge.msdk.widget.MBAdChoice
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

class cnOld private constructor(sdk: bc0) : WMwMG(sdk),
    FdOQm.pzitr, FdOQm.hkGuR,
    FdOQm.sofLs, FdOQm.UeRma,
    FdOQm.JgIBd {

    companion object {
        private var instance: cnOld? = null

        @Synchronized
        fun getOrCreate(sdk: bc0): cnOld {
            if (instance == null) {
                instance = cnOld(sdk)
            }
            return instance!!
        }

        private fun onBannerDraw(
            c: cnOld, adUnitKey: String, vgroup: ViewGroup,
            label: Ref.BooleanRef, r: View
        ) {
            c.bannerContainers[adUnitKey] = vgroup
            if (!label.element && vgroup.visibility == View.VISIBLE) {
                c.hkGuR(StringFog.decrypt("") + r.hashCode())
                label.element = true
                c.showViews(r, vgroup)
            } else if (label.element && (vgroup.visibility == View.INVISIBLE || vgroup.visibility == View.GONE)) {
                c.hkGuR(StringFog.decrypt("") + r.hashCode())
                label.element = false
                c.hideViews(r, vgroup)
            }
        }

        private fun onWindowFocusChanged(c: cnOld, vgroup: ViewGroup, r: View, hasFocus: Boolean) {
            if (hasFocus) {
                c.hkGuR(StringFog.decrypt(""))
                if (vgroup.visibility == View.VISIBLE) {
                    c.showViews(r, vgroup)
                }
            } else {
                c.hkGuR(StringFog.decrypt(""))
                if (vgroup.visibility == View.INVISIBLE) {
                    c.hideViews(r, vgroup)
                }
            }
        }

        private fun onCloseClicked(c: cnOld, placementKey: String, v: View) {
            c.clearNativeZone(placementKey)
            c.hkGuR(StringFog.decrypt(""))
        }
    }

    private val state: Int = -1
    private val adUnitKey = StringFog.decrypt("")
    private val placementKey = StringFog.decrypt("")
    private val adMarkupKey = StringFog.decrypt("")

    private val rewardListeners = HashMap<String, RewardVideoCallback>()
    private val interstitialListeners = HashMap<String, InterstitialCallback>()
    private val splashListeners = HashMap<String, SplashCallback>()
    private val bannerListeners = HashMap<String, BannerCallback>()
    private val nativeListeners = HashMap<String, NativeCallback>()

    private var rewardVideoHandlers = HashMap<String, MBRewardVideoHandler>()
    private var interstitialHandlers = HashMap<String, MBNewInterstitialHandler>()
    private var splashHandlers = HashMap<String, MBSplashHandler>()
    private var bannerViews = HashMap<String, MBBannerView>()
    private var nativeHandlers = HashMap<String, MBNativeHandler>()

    private var campaigns = HashMap<String, Campaign>()
    private var nativeContainers = HashMap<String, ViewGroup?>()
    private var bannerContainers = HashMap<String, ViewGroup?>()
    private var nativeLayouts = HashMap<String, ViewGroup?>()

    private var splashContainer: ViewGroup? = null

    override fun sofLs(
        sdkInfo: SuwRx, context: Context?,
        initListener: WpUGT.hkGuR
    ) {
        val init = UJCND
        if (init.WgHTK()) {
            initListener.sofLs(1)
            return
        }
        init.hkGuR(object : StgEO {
            override fun sofLs() {
                this@cnOld.hkGuR(StringFog.decrypt(""))
                initListener.sofLs(1)
            }

            override fun sofLs(errorMsg: String) {
                this@cnOld.hkGuR(StringFog.decrypt("") + errorMsg)
                initListener.sofLs(0)
            }
        })
        val ctx = if (context != null) context.applicationContext else AHrqp.qjchG.sofLs()
        val extras = sdkInfo.WgHTK()
        val appId = extras.getString(adUnitKey) ?: ""
        val apiKey = extras.getString(placementKey) ?: ""
        init.sofLs(ctx, hkGuR(), appId, apiKey)
    }

    override fun sofLs(response: QiuvI, context: Context, adListener: NzTLO) {
        val PlacementId = response.OWaRf() ?: ""
        val extra = Bundle()
        val AdUnitId = com.chartboost.heliumsdk.impl.UeRma.sofLs(response, extra, StringFog.decrypt(""), "")
        val errorCode = rAlsU.sofLs(response, extra, AdUnitId, "")
        val logPrice = Dgajx.sofLs(response, extra, errorCode, "")
        extra.putDouble(logPrice, response.UeRma())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val existingCallback = interstitialListeners[PlacementId]
        if (existingCallback != null && sofLs(PlacementId, existingCallback.isShown())) {
            WgHTK(AtgBg.sofLs("", StringBuilder(), PlacementId)
                .append(StringFog.decrypt("")).toString())
            val error = BatmO.aoskA()
            adListener.jisCb(extra, error)
            return
        }
        val callback = InterstitialCallback(adListener, extra)
        callback.setAdMarkup(response.JgIBd())
        interstitialListeners[PlacementId] = callback
        callback.log(AtgBg.sofLs("", StringBuilder(), PlacementId)
            .append(StringFog.decrypt("")).append(context).toString())
        val adMarkup = readAdMarkup(response)
        hkGuR(StringFog.decrypt("") + adMarkup + StringFog.decrypt("") + PlacementId)
        val handler = MBNewInterstitialHandler(context, adMarkup, PlacementId)
        interstitialHandlers[PlacementId] = handler
        handler.setInterstitialVideoListener(callback)
        handler.load()
    }

    override fun sofLs(response: QiuvI, context: Activity, adListener: NzTLO) {
        val PlacementId = response.OWaRf() ?: ""
        val AdUnitId = response.adUnitId ?: ""
        hkGuR(AtgBg.sofLs("", OWaRf.sofLs('[', AdUnitId), PlacementId)
            .append(StringFog.decrypt("")).toString())
        val handler = interstitialHandlers[PlacementId]
        if (handler == null || !handler.isReady) {
            hkGuR(OWaRf.sofLs('[', AdUnitId).append(StringFog.decrypt("")).toString())
            var extra = interstitialListeners[PlacementId]?.getBundle()
            if (extra == null) extra = Bundle()
            if (extra.size() == 0) {
                hkGuR(AtgBg.sofLs("", StringBuilder(), PlacementId)
                    .append(StringFog.decrypt("")).toString())
            }
            val error = BatmO.tUQaS()
            adListener.hkGuR(extra, error)
        } else {
            handler.show()
        }
    }

    override fun sofLs(
        response: QiuvI,
        context: Context, containerView: ViewGroup?, layoutRes: Int, adListener: ktTuK
    ) {
        val PlacementId = response.OWaRf() ?: ""
        val adMarkup = readAdMarkup(response)
        val extra = Bundle()
        val AdUnitId = com.chartboost.heliumsdk.impl.UeRma.sofLs(response, extra, StringFog.decrypt(""), "")
        val errorCode = rAlsU.sofLs(response, extra, AdUnitId, "")
        val logPrice = Dgajx.sofLs(response, extra, errorCode, "")
        extra.putDouble(logPrice, response.UeRma())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val layout = inflateLayout(context, layoutRes)
        nativeLayouts[PlacementId] = layout
        nativeContainers[PlacementId] = containerView
        val callback = NativeCallback(adListener, extra)
        callback.setAdMarkup(response.JgIBd())
        nativeListeners[PlacementId] = callback
        val props = MBNativeHandler.getNativeProperties(adMarkup, PlacementId)
        val handler = MBNativeHandler(props, context)
        handler.setAdListener(callback)
        nativeHandlers[PlacementId] = handler
        callback.log(AtgBg.sofLs("", StringBuilder(), PlacementId)
            .append(StringFog.decrypt("")).append(context)
            .append(StringFog.decrypt("")).append(containerView)
            .append(StringFog.decrypt("")).append(layoutRes).toString())
        handler.load()
    }

    override fun sofLs(
        response: QiuvI,
        context: Activity, adListener: ktTuK, containerView: ViewGroup?
    ) {
        val PlacementId = response.OWaRf() ?: ""
        val extra = Bundle()
        val AdUnitId = com.chartboost.heliumsdk.impl.UeRma.sofLs(response, extra, StringFog.decrypt(""), "")
        val errorCode = rAlsU.sofLs(response, extra, AdUnitId, "")
        extra.putDouble(errorCode, response.qjchG())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val ad = campaigns[PlacementId]
        if (ad == null) {
            hkGuR(StringFog.decrypt(""))
            val error = BatmO.BCeFR()
            adListener.WgHTK(extra, error)
            return
        }
        if (containerView != null) nativeContainers[PlacementId] = containerView
        val container = nativeContainers[PlacementId]
        val handler = nativeHandlers[PlacementId]
        if (handler == null) {
            hkGuR(StringFog.decrypt(""))
            val error = BatmO.BCeFR()
            adListener.WgHTK(extra, error)
            return
        }
        val layout = nativeLayouts[PlacementId]
        if (layout == null) {
            hkGuR(StringFog.decrypt(""))
            val error = BatmO.BCeFR()
            adListener.WgHTK(extra, error)
            return
        }
        if (container != null) {
            val button = layout.findViewById<Button>(R.id.abc_nta_close)
            if (button != null) {
                button.setOnClickListener {
                    onCloseClicked(this, PlacementId, it)
                }
            }
            try {
                val adView = renderNativeAd(ad, handler, layout, context)
                container.removeAllViews()
                container.addView(adView)
                hkGuR(StringFog.decrypt("") + container.visibility)
            } catch (e: Exception) {
                e.printStackTrace()
                hkGuR(StringFog.decrypt("") + e.message + " ")
            }
        } else {
            hkGuR(StringFog.decrypt(""))
            val error = BatmO(MaxAdapterError.AD_DISPLAY_FAILED.code, StringFog.decrypt(""))
            adListener.WgHTK(extra, error)
        }
    }

    override fun sofLs(
        response: QiuvI,
        context: Context,
        adListener: jGFOJ
    ) {
        val PlacementId = response.OWaRf() ?: ""
        val extra = Bundle()
        val AdUnitId = com.chartboost.heliumsdk.impl.UeRma.sofLs(response, extra, StringFog.decrypt(""), "")
        val errorCode = rAlsU.sofLs(response, extra, AdUnitId, "")
        val logPrice = Dgajx.sofLs(response, extra, errorCode, "")
        extra.putDouble(logPrice, response.UeRma())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val existingCallback = rewardListeners[PlacementId]
        if (existingCallback != null && sofLs(PlacementId, existingCallback.isShown())) {
            WgHTK(AtgBg.sofLs("", StringBuilder(), PlacementId)
                .append(StringFog.decrypt("")).toString())
            val error = BatmO.aoskA()
            adListener.HNrly(extra, error)
            return
        }
        val callback = RewardVideoCallback(adListener, extra)
        callback.setAdMarkup(response.JgIBd())
        rewardListeners[PlacementId] = callback
        callback.log(StringFog.decrypt("") + context)
        val adMarkup = readAdMarkup(response)
        hkGuR(StringFog.decrypt("") + adMarkup + StringFog.decrypt("") + PlacementId)
        val handler = MBRewardVideoHandler(context.applicationContext, adMarkup, PlacementId)
        rewardVideoHandlers[PlacementId] = handler
        handler.setRewardVideoListener(callback)
        handler.load()
    }

    override fun sofLs(response: QiuvI, context: Activity, adListener: jGFOJ) {
        val PlacementId = response.OWaRf() ?: ""
        val AdUnitId = response.adUnitId ?: ""
        hkGuR(AtgBg.sofLs("", OWaRf.sofLs('[', AdUnitId), PlacementId)
            .append(StringFog.decrypt("")).toString())
        val handler = rewardVideoHandlers[PlacementId]
        if (handler == null || !handler.isReady) {
            hkGuR(StringFog.decrypt(""))
            var extra = rewardListeners[PlacementId]?.getBundle()
            if (extra == null) extra = Bundle()
            if (extra.size() == 0) {
                hkGuR(AtgBg.sofLs("", StringBuilder(), PlacementId)
                    .append(StringFog.decrypt("")).toString())
            }
            val error = BatmO.tUQaS()
            adListener.AtgBg(extra, error)
        } else {
            hkGuR(OWaRf.sofLs('[', AdUnitId).append(StringFog.decrypt("")).toString())
            handler.show()
        }
    }

    @RequiresApi(18)
    override fun sofLs(response: QiuvI, context: Context, adListener: xPqWT) {
        val PlacementId = response.OWaRf() ?: ""
        val extra = Bundle()
        val AdUnitId = com.chartboost.heliumsdk.impl.UeRma.sofLs(response, extra, StringFog.decrypt(""), "")
        val errorCode = rAlsU.sofLs(response, extra, AdUnitId, "")
        val logPrice = Dgajx.sofLs(response, extra, errorCode, "")
        extra.putDouble(logPrice, response.UeRma())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val callback = BannerCallback(adListener, extra)
        callback.setAdMarkup(response.JgIBd())
        bannerListeners[PlacementId] = callback
        callback.log(AtgBg.sofLs("", StringBuilder(), PlacementId)
            .append(StringFog.decrypt("")).append(context).toString())
        val adMarkup = readAdMarkup(response)
        hkGuR(AtgBg.sofLs("", StringBuilder(), adMarkup)
            .append(StringFog.decrypt("")).append(PlacementId).toString())
        val banner = MBBannerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            setAllowShowCloseBtn(false)
            setRefreshTime(30)
            init(BannerSize(5, 1294, 720), adMarkup, PlacementId)
            setBannerAdListener(callback)
        }
        bannerViews[PlacementId] = banner
        banner.load()
    }

    @RequiresApi(18)
    override fun sofLs(response: QiuvI, context: Activity, adListener: xPqWT, containerView: ViewGroup?) {
        val PlacementId = response.OWaRf() ?: ""
        val AdUnitId = response.adUnitId ?: ""
        val view = bannerViews[PlacementId]?.rootView
        hkGuR(AtgBg.sofLs("", OWaRf.sofLs('[', AdUnitId), PlacementId)
            .append(StringFog.decrypt("")).append(containerView?.hashCode() ?: 0)
            .append(StringFog.decrypt("")).append(containerView?.visibility)
            .append(StringFog.decrypt("")).append(view?.hashCode()).toString())
        if (view == null) {
            hkGuR(OWaRf.sofLs('[', AdUnitId).append(StringFog.decrypt("")).toString())
            var extra = bannerListeners[PlacementId]?.getBundle()
            if (extra == null) extra = Bundle()
            if (extra.size() == 0) {
                hkGuR(AtgBg.sofLs("", StringBuilder(), PlacementId)
                    .append(StringFog.decrypt("")).toString())
            }
            val error = BatmO.tUQaS()
            adListener.pzitr(extra, error)
        } else {
            val TAGS = Ref.BooleanRef()
            if (containerView != null) {
                // Keep the banner's visibility in step with its container
                containerView.viewTreeObserver?.addOnDrawListener {
                    onBannerDraw(this, PlacementId, containerView, TAGS, view)
                }
                containerView.viewTreeObserver?.addOnWindowFocusChangeListener { hasFocus ->
                    onWindowFocusChanged(this, containerView, view, hasFocus)
                }
                containerView.removeAllViews()
                containerView.addView(view)
                if (containerView.visibility == View.VISIBLE) {
                    hkGuR(StringFog.decrypt(""))
                    showViews(view, containerView)
                } else {
                    hkGuR(StringFog.decrypt(""))
                    hideViews(view, containerView)
                }
            } else {
                hkGuR(StringFog.decrypt(""))
            }
        }
    }

    override fun sofLs(response: QiuvI, context: Context, adListener: igrtB) {
        val PlacementId = response.OWaRf() ?: ""
        val extra = Bundle()
        val AdUnitId = com.chartboost.heliumsdk.impl.UeRma.sofLs(response, extra, StringFog.decrypt(""), "")
        val errorCode = rAlsU.sofLs(response, extra, AdUnitId, "")
        val logPrice = Dgajx.sofLs(response, extra, errorCode, "")
        extra.putDouble(logPrice, response.UeRma())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val existingCallback = splashListeners[PlacementId]
        if (existingCallback != null && sofLs(PlacementId, existingCallback.isShown())) {
            WgHTK(AtgBg.sofLs("", StringBuilder(), PlacementId)
                .append(StringFog.decrypt("")).toString())
            val error = BatmO.aoskA()
            adListener.OWaRf(extra, error)
            return
        }
        val callback = SplashCallback(adListener, extra)
        callback.setAdMarkup(response.JgIBd())
        splashListeners[PlacementId] = callback
        val handler = MBSplashHandler(readAdMarkup(response), PlacementId, true, 5)
        splashHandlers[PlacementId] = handler
        handler.setSupportZoomOut(false)
        hkGuR(StringFog.decrypt("") + readAdMarkup(response) + StringFog.decrypt("") + PlacementId)
        callback.log(StringFog.decrypt("") + context)
        handler.setSplashLoadListener(callback)
        handler.preLoad()
    }

    override fun sofLs(response: QiuvI, context: Activity, adListener: igrtB) {
        val PlacementId = response.OWaRf() ?: ""
        val AdUnitId = response.adUnitId ?: ""
        hkGuR(AtgBg.sofLs("", OWaRf.sofLs('[', AdUnitId), PlacementId)
            .append(StringFog.decrypt("")).toString())
        hkGuR(StringFog.decrypt(""))
        val handler = splashHandlers[PlacementId]
        if (handler == null || !handler.isReady) {
            hkGuR(OWaRf.sofLs('[', AdUnitId).append(StringFog.decrypt("")).toString())
            var extra = splashListeners[PlacementId]?.getBundle()
            if (extra == null) extra = Bundle()
            if (extra.size() == 0) {
                hkGuR(AtgBg.sofLs("", StringBuilder(), PlacementId)
                    .append(StringFog.decrypt("")).toString())
            }
            val error = BatmO.tUQaS()
            adListener.qjchG(extra, error)
        } else {
            splashContainer = FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
            val rootView = context.window.decorView
            (rootView as ViewGroup).addView(splashContainer)
            handler.show(splashContainer!!)
        }
    }

    fun showViews(bannerAdView: View?, viewGroup: ViewGroup?) {
        if (viewGroup != null) {
            viewGroup.visibility = View.VISIBLE
            bannerAdView?.visibility = View.VISIBLE
        }
    }

    fun hideViews(bannerAdView: View?, viewGroup: ViewGroup?) {
        viewGroup?.visibility = View.INVISIBLE
        bannerAdView?.visibility = View.INVISIBLE
    }

    private fun inflateLayout(context: Context, layoutRes: Int): ViewGroup? {
        return try {
            val inflaterName = StringFog.decrypt("")
            val inflater = context.getSystemService(inflaterName) as LayoutInflater
            inflater.inflate(layoutRes, null) as ViewGroup
        } catch (e: Exception) {
            null
        }
    }

    fun renderNativeAd(
        ad: Campaign, adHandler: MBNativeHandler,
        nativeLayout: ViewGroup, context: Context
    ): ViewGroup {
        try {
            val iconImg = nativeLayout.findViewById<ImageView>(R.id.abc_nta_icon)
            val mediaView = nativeLayout.findViewById<MBMediaView>(R.id.abc_nta_mbm)
            val mbAdChoice = nativeLayout.findViewById<MBAdChoice>(R.id.abc_nta_mbc)
            hkGuR(StringFog.decrypt("") + ad.adchoiceSizeHeight + "/" + ad.adchoiceSizeWidth)
            mbAdChoice?.setCampaign(ad)
            mediaView?.setNativeAd(ad)
            if (!TextUtils.isEmpty(ad.imageUrl)) {
                rDf1K.Ejx6X72I(context).y305(ad.imageUrl).OyO9qV18(iconImg)
                adHandler.registerView(nativeLayout, ad)
            }
            val titleView = nativeLayout.findViewById<TextView>(R.id.abc_nta_title)
            titleView.text = ad.appName
            val views = ArrayList<View>()
            views.add(nativeLayout)
            views.add(titleView)
            adHandler.registerView(nativeLayout, views, ad)
            hkGuR(StringFog.decrypt(""))
        } catch (e: Exception) {
            e.printStackTrace()
            hkGuR(StringFog.decrypt(""))
        }
        return nativeLayout
    }

    private fun clearNativeZone(zoneId: String) {
        nativeContainers[zoneId]?.removeAllViews()
        nativeHandlers[zoneId]?.release()
        var bundle =
            nativeListeners[zoneId]?.getBundle()
        if (bundle == null) {
            hkGuR(AtgBg.sofLs("", StringBuilder(), zoneId)
                .append(StringFog.decrypt("")).toString())
            bundle = Bundle()
        }
        nativeListeners[zoneId]?.notifyRendered()
        nativeListeners.remove(zoneId)
    }

    override fun JgIBd(ranking: BvLSE) {}

    override fun WgHTK(ranking: BvLSE) {}

    override fun getAdapterVersion(): String {
        return StringFog.decrypt("")
    }

    override fun getSdkVersion(): String {
        return StringFog.decrypt("")
    }

    override fun hkGuR(ranking: BvLSE, extra: Bundle) {}

    override fun sofLs(ranking: BvLSE) {}

    override fun sofLs(ranking: BvLSE, extra: Bundle) {}

    override fun sofLs(zoneId: String) {
        when {
            rewardVideoHandlers.containsKey(zoneId) -> rewardVideoHandlers.remove(zoneId)
            interstitialHandlers.containsKey(zoneId) -> interstitialHandlers.remove(zoneId)
            splashHandlers.containsKey(zoneId) -> {
                splashHandlers[zoneId]?.onDestroy()
                splashHandlers.remove(zoneId)
            }
            bannerViews.containsKey(zoneId) -> {
                bannerViews[zoneId]?.release()
                bannerViews.remove(zoneId)
                bannerListeners[zoneId]?.release()
                bannerListeners.remove(zoneId)
                bannerContainers[zoneId]?.removeAllViews()
                bannerContainers[zoneId] = null
            }
            campaigns.containsKey(zoneId) -> {
                campaigns.remove(zoneId)
                nativeContainers[zoneId]?.removeAllViews()
                nativeContainers.remove(zoneId)
                nativeLayouts[zoneId]?.removeAllViews()
                nativeListeners.remove(zoneId)
            }
        }
    }

    private fun readAdMarkup(response: QiuvI): String? {
        return response.WgHTK().getString(adMarkupKey)
    }

    private fun trackRevenue(adUnitId: String, price: Double?, format: String, adMarkup: String) {
        val p = if (price == null || price <= 0.0) 0.0 else price
        val info = com.chartboost.heliumsdk.impl.hkGuR()
        info.WgHTK(adUnitId)
        info.sofLs(p)
        info.sofLs(format)
        info.JgIBd(StringFog.decrypt(""))
        info.pzitr(StringFog.decrypt(""))
        info.hkGuR(adMarkup)
        mQaFR.WgHTK().sofLs(info)
    }

    inner class RewardVideoCallback(
        private val callback: jGFOJ,
        private val bundle: Bundle
    ) : RewardVideoListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            price = AyxVF.sofLs("", bundle)
            placementId = bundle.getString(StringFog.decrypt(""), "")
            jisCb.sofLs(placementId, LQnCE.sofLs, placementId, bundle, StringFog.decrypt(""))
        }

        override fun onVideoLoadSuccess(ids: MBridgeIds) {
            log(StringFog.decrypt(""))
            callback.UeRma(bundle)
        }

        override fun onLoadSuccess(ids: MBridgeIds) {
            log(StringFog.decrypt(""))
        }

        override fun onVideoLoadFail(ids: MBridgeIds, errorMsg: String) {
            log(StringFog.decrypt("") + errorMsg)
            callback.HNrly(bundle, BatmO(state, errorMsg))
        }

        override fun onAdShow(ids: MBridgeIds) {
            log(StringFog.decrypt(""))
            shown = true
            JgIBd(placementId)
            callback.AtgBg(bundle)
            trackRevenue(adUnitId, price, eebVN.pzitr().OWaRf(), adMarkup)
        }

        override fun onVideoAdClicked(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.qjchG(bundle)
        }

        override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo) {
            shown = false
            log(StringFog.decrypt(""))
            if (rewardInfo.isCompleteView)  {
                callback.sofLs(bundle, SlsNg(0, StringFog.decrypt("")))
                log(StringFog.decrypt(""))
            }
            callback.Qtxyy(bundle)
        }

        override fun onShowFail(ids: MBridgeIds?, message: String) {
            log(StringFog.decrypt("") + message)
            shown = false
            callback.AtgBg(bundle, BatmO(state, message))
        }

        override fun onVideoComplete(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.hkGuR()
        }

        override fun onEndcardShow(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun log(message: String) {
            this@cnOld.hkGuR(oFxOU.sofLs('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(eebVN.pzitr()).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }

    inner class InterstitialCallback(
        private val callback: NzTLO,
        private val bundle: Bundle
    ) : NewInterstitialListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            placementId = bundle.getString(StringFog.decrypt(""), "")
            price = AyxVF.sofLs("", bundle)
            jisCb.sofLs(placementId, LQnCE.sofLs, placementId, bundle, StringFog.decrypt(""))
        }

        override fun onResourceLoadSuccess(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.WgHTK(bundle)
        }

        override fun onResourceLoadFail(ids: MBridgeIds?, errorMsg: String) {
            log(StringFog.decrypt("") + errorMsg)
            callback.jisCb(bundle, BatmO(state, errorMsg))
        }

        override fun onAdShow(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            shown = true
            JgIBd(placementId)
            callback.BvLSE(bundle)
            trackRevenue(adUnitId, price, eebVN.hkGuR().OWaRf(), adMarkup)
        }

        override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
            shown = false
            log(StringFog.decrypt(""))
            callback.qTGWW(bundle)
        }

        override fun onAdCloseWithNIReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
            log(StringFog.decrypt(""))
        }

        override fun onAdClicked(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.JgIBd(bundle)
        }

        override fun onVideoComplete(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        override fun onEndcardShow(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        override fun onShowFail(ids: MBridgeIds?, message: String) {
            shown = false
            log(StringFog.decrypt(""))
            callback.hkGuR(bundle, BatmO(state, message))
        }

        override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun log(message: String) {
            this@cnOld.hkGuR(oFxOU.sofLs('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(eebVN.hkGuR()).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }

    inner class SplashCallback(
        private val callback: igrtB,
        private val bundle: Bundle
    ) : MBSplashLoadListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            price = AyxVF.sofLs("", bundle)
            placementId = bundle.getString(StringFog.decrypt(""), "")
            bundle.putString(StringFog.decrypt(""), LQnCE.sofLs.sofLs(placementId))
        }

        private val showListener = object : MBSplashShowListener {
            override fun onShowSuccessed(ids: MBridgeIds?) {
                log(StringFog.decrypt(""))
                setShown(true)
                JgIBd(placementId)
                callback.aoskA(bundle)
                trackRevenue(adUnitId, price, eebVN.UeRma().OWaRf(), adMarkup)
            }

            override fun onShowFailed(ids: MBridgeIds?, message: String) {
                setShown(false)
                log(StringFog.decrypt(""))
                releaseSplash()
                callback.qjchG(bundle, BatmO(state, message))
            }

            override fun onAdTick(ids: MBridgeIds?, millis: Long) {
                log(StringFog.decrypt(""))
            }

            override fun onAdClicked(ids: MBridgeIds?) {
                log(StringFog.decrypt(""))
                callback.oFxOU(bundle)
            }

            override fun onZoomOutPlayStart(ids: MBridgeIds?) {
                log(StringFog.decrypt(""))
            }

            override fun onZoomOutPlayFinish(ids: MBridgeIds?) {
                log(StringFog.decrypt(""))
            }

            override fun onDismiss(ids: MBridgeIds?, type: Int) {
                log(StringFog.decrypt(""))
                callback.OWaRf(bundle)
                releaseSplash()
            }

            private fun releaseSplash() {
                shown = false
                if (splashContainer?.parent != null) {
                    (splashContainer?.parent as ViewGroup).removeView(splashContainer)
                }
                splashHandlers[placementId]?.onDestroy()
            }
        }

        override fun onLoadSuccessed(ids: MBridgeIds?, tick: Int) {
            log(StringFog.decrypt(""))
            callback.sofLs(bundle)
            splashHandlers[placementId]?.setSplashShowListener(showListener)
        }

        override fun onLoadFailed(ids: MBridgeIds?, message: String, errorCode: Int) {
            log(StringFog.decrypt("") + message)
            callback.OWaRf(bundle, BatmO(state, message))
        }

        override fun isSupportZoomOut(ids: MBridgeIds?, supported: Boolean) {
            log(StringFog.decrypt("") + supported)
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun getShowListener() = showListener

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun isShown() = shown

        fun log(message: String) {
            this@cnOld.hkGuR(oFxOU.sofLs('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(eebVN.UeRma()).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }

    inner class BannerCallback(
        private val callback: xPqWT, private val bundle: Bundle
    ) : BannerAdListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            price = AyxVF.sofLs("", bundle)
            placementId = bundle.getString(StringFog.decrypt(""), "")
            jisCb.sofLs(placementId, LQnCE.sofLs, placementId, bundle, StringFog.decrypt(""))
        }

        override fun onLoadFailed(ids: MBridgeIds?, errorMsg: String) {
            shown = false
            log(StringFog.decrypt(""))
            callback.JgIBd(bundle, BatmO(state, errorMsg))
        }

        override fun onLogImpression(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        override fun onCloseBanner(ids: MBridgeIds?) {}

        override fun onClick(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.hkGuR(bundle)
        }

        override fun showFullScreen(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            shown = true
            JgIBd(placementId)
            callback.pzitr(bundle)
            trackRevenue(adUnitId, price, eebVN.sofLs().OWaRf(), adMarkup)
        }

        override fun closeFullScreen(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        override fun onLoadSuccessed(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            val view = bannerViews[placementId]!!.rootView
            callback.sofLs(view, bundle)
        }

        override fun onLeaveApp(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        fun release() {
            log(StringFog.decrypt(""))
            callback.HNrly(bundle)
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun log(message: String) {
            this@cnOld.hkGuR(oFxOU.sofLs('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(eebVN.sofLs()).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }

    inner class NativeCallback(
        private val callback: ktTuK, private val bundle: Bundle
    ) : NativeListener.NativeAdListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            price = AyxVF.sofLs("", bundle)
            placementId = bundle.getString(StringFog.decrypt(""), "")
            jisCb.sofLs(placementId, LQnCE.sofLs, placementId, bundle, StringFog.decrypt(""))
        }

        override fun onAdLoaded(list: MutableList<Campaign>?, type: Int) {
            log(StringBuilder().append(StringFog.decrypt("")).append(list?.size)
                .append(',').append(type).toString())
            if (list != null && list.size > 0) {
                campaigns[placementId] = list[0]
                callback.zqLDR(bundle)
            }
        }

        override fun onAdFramesLoaded(list: MutableList<Frame>?) {
            log(StringFog.decrypt(""))
        }

        override fun onAdLoadError(errorMsg: String) {
            log(StringFog.decrypt(""))
            callback.UeRma(bundle, BatmO(state, errorMsg))
        }

        override fun onAdClick(ad: Campaign?) {
            log(StringFog.decrypt(""))
            callback.yjyNo(bundle)
        }

        override fun onLoggingImpression(type: Int) {
            log(StringFog.decrypt(""))
            JgIBd(placementId)
            callback.bqgDD(bundle)
            trackRevenue(adUnitId, price, eebVN.JgIBd().OWaRf(), adMarkup)
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun notifyRendered() {
            log(StringFog.decrypt(""))
            callback.rAlsU(bundle)
        }

        fun log(message: String) {
            this@cnOld.hkGuR(oFxOU.sofLs('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(eebVN.JgIBd()).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }
}
