/*
 * Stores and reads ad-cache state in a caller-supplied Preferences store. It covers two
 * timestamps, two counters, and per-ad-unit ad data and ETags. The object holds no state of its
 * own, so every accessor needs the Preferences instance passed in. shouldSample stands apart and
 * makes a random draw per call.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.util.Random

public object AdPrefs {

    const val MAX_CACHED_ADS = 200
    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    const val EXPIRY_DURATION_MS = 10*60*1000L
    const val MAX_CACHED_ITEMS = 30

    fun setLastUpdate(sp: Preferences, lastUpdate: Long) {
        sp.putLong(StringFog.decrypt(""), lastUpdate)
    }
    fun getLastUpdate(sp: Preferences): Long {
        return sp.getLong(StringFog.decrypt(""))
    }

    fun setExpiryTime(sp: Preferences, expiryTime: Long) {
        sp.putLong(StringFog.decrypt(""), expiryTime)
    }
    fun getExpiryTime(sp: Preferences): Long {
        return sp.getLong(StringFog.decrypt(""))
    }

    fun setRetryCount(sp: Preferences, retryCount: Int) {
        sp.putInt(StringFog.decrypt(""), retryCount)
    }
    fun getRetryCount(sp: Preferences): Int {
        return sp.getInt(StringFog.decrypt(""))
    }

    fun setAttemptCount(sp: Preferences, attemptCount: Int) {
        sp.putInt(StringFog.decrypt(""), attemptCount)
    }
    fun getAttemptCount(sp: Preferences): Int {
        return sp.getInt(StringFog.decrypt(""))
    }

    /**
     * 存储广告数据
     */
    public fun saveData(sp: Preferences, data: String, adUnitId: String) {
        // The ad unit id is appended to the decrypted prefix, so each ad unit gets its own entry,
        // and saving again for the same unit overwrites it.
        val finalKey = StringFog.decrypt("") + adUnitId
        sp.putString(finalKey, data)
    }

    /**
     * 获取广告数据
     */
    public fun getData(sp: Preferences, adUnitId: String): String {
        val finalKey = StringFog.decrypt("") + adUnitId

        return sp.getString(finalKey, "")!!
    }

    /**
     * 保存ETag
     */
    public fun saveEtag(sp: Preferences, etag: String, adUnitId: String) {
        val finalKey = StringFog.decrypt("") + adUnitId
        sp.putString(finalKey, etag)
    }

    /**
     * 获取ETag
     */
    public fun getEtag(sp: Preferences, adUnitId: String): String {
        val finalKey = StringFog.decrypt("") + adUnitId

        return sp.getString(finalKey, "")!!
    }

    /**
     * 检测是否可以进行采样
     */
    public fun shouldSample(): Boolean {
        // random lies in 1..100, so about 5% of calls return true
        val random = Random().nextInt(100) + 1
        // nextInt(100) gives 0..99, and +1 shifts it to 1..100, so exactly the five values 1 to 5
        // make this true.
        val isTest = random <= 5
        // Logs the drawn number together with one of two decrypted messages, chosen by isTest.
        Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + random + '\uff0c' + StringFog.decrypt(if (isTest) "" else ""))
        return isTest
    }
}
