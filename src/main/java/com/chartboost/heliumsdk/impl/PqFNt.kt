package com.chartboost.heliumsdk.impl

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * 广告源管理器
 * 记录各广告单元的配置，按广告源分发回调
 */
class PqFNt private constructor() {
    companion object {
        val UeRma: String = StringFog.decrypt("")
        var qjchG: String = StringFog.decrypt("")
        var OWaRf: String = StringFog.decrypt("")
        private var oFxOU: Boolean = false
        private val AtgBg: Lazy<PqFNt> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PqFNt()
        }

        fun sofLs(): PqFNt {
            return AtgBg.value
        }

        fun sofLs(tag: String, message: String) {
            SdkManager.logDebug(message, tag)
        }
    }

    private var WgHTK: AdListener2? = null
    private var hkGuR: AdListener2? = null
    private var context: Context? = null
    private var JgIBd: HashMap<String, AdUnitConfig.AdPolicyConfig?> = HashMap()

    fun sofLs(listener: AdListener2?) {
        this.WgHTK = listener
    }

    fun JgIBd(): AdListener2? {
        return this.WgHTK
    }

    fun sofLs(context: Context?) {
        this.context = context
    }

    fun UeRma(): Context? {
        return this.context
    }

    fun sofLs(map: HashMap<String, AdUnitConfig.AdPolicyConfig?>) {
        this.JgIBd = map
    }

    fun qjchG(): HashMap<String, AdUnitConfig.AdPolicyConfig?> {
        return this.JgIBd
    }

    /**
     * 记录广告单元的配置；首次调用时创建[hkGuR]和[WgHTK]的实例，并读取广告源名称
     */
    fun sofLs(context: Context, adUnitID: String, monitorBean: AdUnitConfig.AdPolicyConfig?) {
        this.JgIBd.put(adUnitID, monitorBean)
        if (oFxOU) return

        this.context = context.applicationContext
        this.hkGuR = AdCacheManager2(context)
        this.WgHTK = AdUnitController(context)

        if (SdkManager.logEnabled) {
            val primarySourceFromCache = DataStore.instance.getString(StringFog.decrypt(""))
            if (!TextUtils.isEmpty(primarySourceFromCache)) {
                qjchG = primarySourceFromCache
                PqFNt.sofLs(UeRma, String.format(StringFog.decrypt(""), primarySourceFromCache))
            }
            val secondarySourceFromCache = DataStore.instance.getString(StringFog.decrypt(""))
            if (!TextUtils.isEmpty(secondarySourceFromCache)) {
                OWaRf = secondarySourceFromCache
                PqFNt.sofLs(UeRma, String.format(StringFog.decrypt(""), secondarySourceFromCache))
            }
        }

        PqFNt.sofLs(UeRma, String.format(StringFog.decrypt(""), qjchG, OWaRf))
        oFxOU = true
    }

    /**
     * 除非[WgHTK]对该广告单元返回0，否则返回true
     */
    fun WgHTK(adUnitID: String): Boolean {
        val config = this.JgIBd[adUnitID]
        if (config == null) {
            PqFNt.sofLs(UeRma, StringFog.decrypt(""))
        }
        var isBlocked = this.WgHTK?.evaluateMonitor(adUnitID, config) != 0
        PqFNt.sofLs(UeRma, StringFog.decrypt("") + isBlocked)
        return isBlocked
    }

    /**
     * 解析请求使用的广告单元ID，解析结果为空时返回[maxId]
     */
    fun WgHTK(serverID: String, maxId: String): String? {
        val ret = JgIBd(serverID)

        var result: String? = maxId
        if (!TextUtils.isEmpty(ret)) {
            result = ret
            PqFNt.sofLs(
                UeRma,
                StringAppender.appendDecrypted("", StringBuilder(), maxId)
                    .append(StringFog.decrypt("")).append(ret).toString()
            )
        } else {
            PqFNt.sofLs(UeRma, StringFog.decrypt(""))
        }

        return result
    }

    /**
     * 按[hkGuR]和[WgHTK]的检查结果，从广告单元的配置中选取要使用的ID
     */
    private fun JgIBd(adUnitID: String): String? {
        val config = this.JgIBd[adUnitID]
        val isHelOrMax = (this.hkGuR?.configureFromMonitor(adUnitID, config) ?: 1) != 0

        if (this.WgHTK?.isEnabled() == false) {
            val nofnAdm = if (isHelOrMax) { config?.fnNoadm } else { null }
            if (isHelOrMax) {
                PqFNt.sofLs(UeRma, String.format(StringFog.decrypt(""), nofnAdm))
            }

            if (isHelOrMax && nofnAdm.isNullOrEmpty()) {
                val noAdm = config?.nofnNoadm
                PqFNt.sofLs(UeRma, String.format(StringFog.decrypt(""), noAdm))
                return noAdm
            }
            return nofnAdm
        }

        val isPrimary = (this.WgHTK?.configureFromMonitor(adUnitID, config) ?: 1) != 0

        val info = when {
            isHelOrMax && isPrimary -> {
                config?.nofnNoadm
            }
            isHelOrMax -> {
                config?.fnNoadm
            }
            isPrimary -> {
                config?.nofnAdm
            }
            else -> {
                null
            }
        }
        PqFNt.sofLs(UeRma, String.format(StringFog.decrypt(""), info))
        return info
    }

    fun hkGuR(listener: AdListener2?) {
        this.hkGuR = listener
    }

    fun pzitr(): AdListener2? {
        return this.hkGuR
    }

    fun hkGuR(adUnitID: String, subAdSource: String) {
        if (qjchG == subAdSource) {
            this.hkGuR?.onAdShown(adUnitID)
        } else if (OWaRf == subAdSource) {
            this.WgHTK?.onAdShown(adUnitID)
        }
    }

    fun sofLs(adUnitID: String, subAdSource: String) {
        if (qjchG == subAdSource) {
            this.hkGuR?.onAdClicked(adUnitID)
        } else if (OWaRf == subAdSource) {
            this.WgHTK?.onAdClicked(adUnitID)
        }
    }

    object sofLs {
        const val WgHTK = 1
        const val JgIBd = 2
        const val hkGuR = 0
    }
}
