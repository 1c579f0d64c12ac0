/*
 * Wraps one banner ad unit around a single AdLoader2, created on first use and shared by every
 * public call. setListener registers listeners on it, loadAd logs the ad identifier and
 * initializes it, and renderAd and showAd pass it the container and any static parameters. destroy
 * resets it.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * 广告控制器
 * 
 * 管理广告的加载和显示
 * 
 * @param context 上下文
 * @property natAdUnitId 广告单元ID
 */
class BannerAdController(
    context: Context,

    /**
     * 广告单元ID
     */
    private val natAdUnitId: String,
) : BaseAd(context, natAdUnitId, SessionHolder.BANNER) {
    /**
     * A blank ad unit ID only logs an error and does not stop construction, so later calls still
     * run with that ID.
     */
    init {
        // 验证广告单元ID
        if (TextUtils.isEmpty(adUnitId)) {
            SdkManager.logError(
                StringFog.decrypt("")
            )
        }
    }

    /**
     * 广告加载控制器
     */
    private val controllerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The lazy lock builds the loader once on first access, so threads that reach it together
        // still share one instance.
        AdLoader2(
            adUnitId,
            SessionHolder.BANNER,
            javaClass.simpleName,
            SdkContext.getInstance(context).getSdkManager()
        )
    }
    
    /**
     * 广告加载控制器实例
     */
    private val controller: AdLoader2 by controllerLazy

    /**
     * 设置广告事件监听器
     * 
     * @param listener 事件追踪器
     */
    fun setListener(listener: NativeAdListener2) {
        controller.addListener(SessionHolder.BANNER, listener)
    }

    /**
     * 加载广告
     */
    fun loadAd() {
        logAdIdentifier()
        controller.initialize(getContext())
    }

    /**
     * 渲染广告
     * 
     * @param container 广告展示容器
     * @param staticMap 静态参数
     */
    fun renderAd(container: ViewGroup, staticMap: Map<String, Any>?) {
        // A null map leaves out the static-parameter argument entirely, so the loader's own
        // default for it applies.
        if (staticMap != null) controller.load(getContext(), staticMap, container)
        else controller.load(getContext(), container = container)
    }

    /**
     * 显示广告
     * 
     * @param container 广告展示容器
     * @param staticMap 静态参数
     * @return 加载控制器返回的结果
     */
    fun showAd(container: ViewGroup, staticMap: Map<String, Any>?): Boolean =
        if (staticMap != null) controller.showAd(getContext(), staticMap, container)
        else controller.showAd(getContext(), container = container)

    /**
     * 销毁广告
     */
    fun destroy() {
        // This also goes through the lazy loader, so calling destroy before any other method
        // creates the loader just to reset it.
        controller.reset()
    }
}
