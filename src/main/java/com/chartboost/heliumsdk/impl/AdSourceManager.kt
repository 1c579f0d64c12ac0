/*
 * Keeps one process-wide manager that maps ad unit ids to their policy configs and consults two
 * show policies, primary and secondary, which the first recordConfig creates. resolveAdUnitId asks
 * both policies to pick one of a config's alternative ids and falls back to the caller's id.
 * isBlocked asks only the secondary policy. onAdShown and onAdClicked route counts to the policy
 * whose source name matches. Until recordConfig or a setter supplies them, the policies are null,
 * and each check treats a null policy as non-zero.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * 广告源管理器
 * 记录各广告单元的配置，按广告源分发回调
 */
class AdSourceManager private constructor() {
    companion object {
        val TAG: String = StringFog.decrypt("")
        var primarySource: String = StringFog.decrypt("")
        var secondarySource: String = StringFog.decrypt("")
        /**
         * Kept in the companion, so there is one flag per process: only the first recordConfig
         * builds the policies and reads the source names, and later calls only store configs.
         */
        private var initialized: Boolean = false
        private val lazyInstance: Lazy<AdSourceManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdSourceManager()
        }

        fun getInstance(): AdSourceManager {
            return lazyInstance.value
        }

        fun log(tag: String, message: String) {
            SdkManager.logDebug(message, tag)
        }
    }

    private var secondaryPolicy: AdListener2? = null
    private var primaryPolicy: AdListener2? = null
    private var context: Context? = null
    /**
     * Keyed by ad unit id; a unit whose config is null is stored with a null value, and
     * setPolicyConfigs replaces the whole map.
     */
    private var policyConfigs: HashMap<String, AdUnitConfig.AdPolicyConfig?> = HashMap()

    fun setSecondaryPolicy(listener: AdListener2?) {
        this.secondaryPolicy = listener
    }

    fun getSecondaryPolicy(): AdListener2? {
        return this.secondaryPolicy
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getContext(): Context? {
        return this.context
    }

    fun setPolicyConfigs(map: HashMap<String, AdUnitConfig.AdPolicyConfig?>) {
        this.policyConfigs = map
    }

    fun getPolicyConfigs(): HashMap<String, AdUnitConfig.AdPolicyConfig?> {
        return this.policyConfigs
    }

    /**
     * 记录广告单元的配置；首次调用时创建[primaryPolicy]和[secondaryPolicy]的实例，并读取广告源名称
     */
    fun recordConfig(context: Context, adUnitID: String, monitorBean: AdUnitConfig.AdPolicyConfig?) {
        // Stored on every call, before the first-time check, so later calls still update a unit's
        // config.
        this.policyConfigs.put(adUnitID, monitorBean)
        if (initialized) return

        // The application context is kept, while both policies receive the caller's context.
        this.context = context.applicationContext
        this.primaryPolicy = AdCacheManager2(context)
        this.secondaryPolicy = AdUnitController(context)

        // Stored source names replace the defaults only when debug logging is on; an empty stored
        // value keeps the current name.
        if (SdkManager.logEnabled) {
            val primarySourceFromCache = DataStore.instance.getString(StringFog.decrypt(""))
            if (!TextUtils.isEmpty(primarySourceFromCache)) {
                primarySource = primarySourceFromCache
                log(TAG, String.format(StringFog.decrypt(""), primarySourceFromCache))
            }
            val secondarySourceFromCache = DataStore.instance.getString(StringFog.decrypt(""))
            if (!TextUtils.isEmpty(secondarySourceFromCache)) {
                secondarySource = secondarySourceFromCache
                log(TAG, String.format(StringFog.decrypt(""), secondarySourceFromCache))
            }
        }

        log(TAG, String.format(StringFog.decrypt(""), primarySource, secondarySource))
        initialized = true
    }

    /**
     * 除非[secondaryPolicy]对该广告单元返回0，否则返回true
     */
    fun isBlocked(adUnitID: String): Boolean {
        val config = this.policyConfigs[adUnitID]
        if (config == null) {
            log(TAG, StringFog.decrypt(""))
        }
        // A missing secondary policy gives null, which is not 0, so the unit counts as blocked; a
        // null config is still passed to the policy.
        var isBlocked = this.secondaryPolicy?.evaluateMonitor(adUnitID, config) != 0
        log(TAG, StringFog.decrypt("") + isBlocked)
        return isBlocked
    }

    /**
     * 解析请求使用的广告单元ID，解析结果为空时返回[maxId]
     */
    fun resolveAdUnitId(serverID: String, maxId: String): String? {
        // serverID is only the key of the config lookup; when the selected id is null or empty the
        // result is maxId.
        val ret = selectAdUnitId(serverID)

        var result: String? = maxId
        if (!TextUtils.isEmpty(ret)) {
            result = ret
            log(
                TAG,
                StringAppender.appendDecrypted("", StringBuilder(), maxId)
                    .append(StringFog.decrypt("")).append(ret).toString()
            )
        } else {
            log(TAG, StringFog.decrypt(""))
        }

        return result
    }

    /**
     * 按[primaryPolicy]和[secondaryPolicy]的检查结果，从广告单元的配置中选取要使用的ID
     */
    private fun selectAdUnitId(adUnitID: String): String? {
        val config = this.policyConfigs[adUnitID]
        // A missing primary policy counts as 1, that is, not 0.
        val isHelOrMax = (this.primaryPolicy?.configureFromMonitor(adUnitID, config) ?: 1) != 0

        // Only a secondary policy that exists and reports itself disabled takes this branch; a
        // missing one goes to the four-way choice below.
        if (this.secondaryPolicy?.isEnabled() == false) {
            val nofnAdm = if (isHelOrMax) { config?.fnNoadm } else { null }
            if (isHelOrMax) {
                log(TAG, String.format(StringFog.decrypt(""), nofnAdm))
            }

            // With the primary non-zero and fnNoadm empty, nofnNoadm is the fallback; with the
            // primary at 0, nofnAdm is null and is returned as it is.
            if (isHelOrMax && nofnAdm.isNullOrEmpty()) {
                val noAdm = config?.nofnNoadm
                log(TAG, String.format(StringFog.decrypt(""), noAdm))
                return noAdm
            }
            return nofnAdm
        }

        val isPrimary = (this.secondaryPolicy?.configureFromMonitor(adUnitID, config) ?: 1) != 0

        // Trace: primary 1 and secondary 1 give nofnNoadm; primary 1 and secondary 0 give fnNoadm;
        // primary 0 and secondary 1 give nofnAdm; both 0 give null, so resolveAdUnitId falls back
        // to maxId.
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
        log(TAG, String.format(StringFog.decrypt(""), info))
        return info
    }

    fun setPrimaryPolicy(listener: AdListener2?) {
        this.primaryPolicy = listener
    }

    fun getPrimaryPolicy(): AdListener2? {
        return this.primaryPolicy
    }

    fun onAdShown(adUnitID: String, subAdSource: String) {
        // A source matching neither name is not counted; the primary name is checked first, so if
        // both names are equal only the primary policy counts.
        if (primarySource == subAdSource) {
            this.primaryPolicy?.onAdShown(adUnitID)
        } else if (secondarySource == subAdSource) {
            this.secondaryPolicy?.onAdShown(adUnitID)
        }
    }

    fun onAdClicked(adUnitID: String, subAdSource: String) {
        if (primarySource == subAdSource) {
            this.primaryPolicy?.onAdClicked(adUnitID)
        } else if (secondarySource == subAdSource) {
            this.secondaryPolicy?.onAdClicked(adUnitID)
        }
    }

    object sofLs {
        const val WgHTK = 1
        const val JgIBd = 2
        const val hkGuR = 0
    }
}
