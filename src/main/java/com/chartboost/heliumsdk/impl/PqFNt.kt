package com.chartboost.heliumsdk.impl

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * 广告源管理器
 * 记录各广告单元的配置，按广告源分发回调
 */
class PqFNt private constructor() {
    companion object WgHTK {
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
            AHrqp.qjchG.sofLs(message, tag)
        }
    }

    private var WgHTK: EobiC? = null
    private var hkGuR: EobiC? = null
    private var sofLs: Context? = null
    private var JgIBd: HashMap<String, kxQrl.sofLs?> = HashMap()

    fun sofLs(listener: EobiC?) {
        this.WgHTK = listener
    }

    fun JgIBd(): EobiC? {
        return this.WgHTK
    }

    fun sofLs(context: Context?) {
        this.sofLs = context
    }

    fun UeRma(): Context? {
        return this.sofLs
    }

    fun sofLs(map: HashMap<String, kxQrl.sofLs?>) {
        this.JgIBd = map
    }

    fun qjchG(): HashMap<String, kxQrl.sofLs?> {
        return this.JgIBd
    }

    /**
     * 记录广告单元的配置；首次调用时创建[hkGuR]和[WgHTK]的实例，并读取广告源名称
     */
    fun sofLs(context: Context, adUnitID: String, monitorBean: kxQrl.sofLs?) {
        this.JgIBd.put(adUnitID, monitorBean)
        if (oFxOU) return

        this.sofLs = context.applicationContext
        this.hkGuR = mELIf(context)
        this.WgHTK = jVNBD(context)

        if (AHrqp.hkGuR()) {
            val primarySourceFromCache = jU6x.t2(StringFog.decrypt(""))
            if (!TextUtils.isEmpty(primarySourceFromCache)) {
                qjchG = primarySourceFromCache
                PqFNt.WgHTK.sofLs(UeRma, String.format(StringFog.decrypt(""), primarySourceFromCache))
            }
            val secondarySourceFromCache = jU6x.t2(StringFog.decrypt(""))
            if (!TextUtils.isEmpty(secondarySourceFromCache)) {
                OWaRf = secondarySourceFromCache
                PqFNt.WgHTK.sofLs(UeRma, String.format(StringFog.decrypt(""), secondarySourceFromCache))
            }
        }

        PqFNt.WgHTK.sofLs(UeRma, String.format(StringFog.decrypt(""), qjchG, OWaRf))
        oFxOU = true
    }

    /**
     * 除非[WgHTK]对该广告单元返回0，否则返回true
     */
    fun WgHTK(adUnitID: String): Boolean {
        val config = this.JgIBd[adUnitID]
        if (config == null) {
            PqFNt.WgHTK.sofLs(UeRma, StringFog.decrypt(""))
        }
        var isBlocked = this.WgHTK?.sofLs(adUnitID, config) != 0
        PqFNt.WgHTK.sofLs(UeRma, StringFog.decrypt("") + isBlocked)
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
            PqFNt.WgHTK.sofLs(
                UeRma,
                com.chartboost.heliumsdk.impl.AtgBg.sofLs("", StringBuilder(), maxId)
                    .append(StringFog.decrypt("")).append(ret).toString()
            )
        } else {
            PqFNt.WgHTK.sofLs(UeRma, StringFog.decrypt(""))
        }

        return result
    }

    /**
     * 按[hkGuR]和[WgHTK]的检查结果，从广告单元的配置中选取要使用的ID
     */
    private fun JgIBd(adUnitID: String): String? {
        val config = this.JgIBd[adUnitID]
        val isHelOrMax = (this.hkGuR?.hkGuR(adUnitID, config) ?: 1) != 0

        if (this.WgHTK?.sofLs() == false) {
            val nofnAdm = if (isHelOrMax) { config?.OWzSK() } else { null }
            if (isHelOrMax) {
                PqFNt.WgHTK.sofLs(UeRma, String.format(StringFog.decrypt(""), nofnAdm))
            }

            if (isHelOrMax && nofnAdm.isNullOrEmpty()) {
                val noAdm = config?.asfSr()
                PqFNt.WgHTK.sofLs(UeRma, String.format(StringFog.decrypt(""), noAdm))
                return noAdm
            }
            return nofnAdm
        }

        val isPrimary = (this.WgHTK?.hkGuR(adUnitID, config) ?: 1) != 0

        val info = when {
            isHelOrMax && isPrimary -> {
                config?.asfSr()
            }
            isHelOrMax -> {
                config?.OWzSK()
            }
            isPrimary -> {
                config?.NVpht()
            }
            else -> {
                null
            }
        }
        PqFNt.WgHTK.sofLs(UeRma, String.format(StringFog.decrypt(""), info))
        return info
    }

    fun hkGuR(listener: EobiC?) {
        this.hkGuR = listener
    }

    fun pzitr(): EobiC? {
        return this.hkGuR
    }

    fun hkGuR(adUnitID: String, subAdSource: String) {
        if (qjchG == subAdSource) {
            this.hkGuR?.sofLs(adUnitID)
        } else if (OWaRf == subAdSource) {
            this.WgHTK?.sofLs(adUnitID)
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
