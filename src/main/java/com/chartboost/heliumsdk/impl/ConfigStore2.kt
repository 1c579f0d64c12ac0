/*
 * Keeps the remote config that the fetcher downloads: the config JSON is stored encrypted in one
 * preferences file, and a parsed Order is cached in memory and filled lazily by parseConfig on the
 * first getter that needs it. The typed getters scan shipment.items for an item whose size equals
 * the key and convert its price; when several items match, the last one wins. After a new config
 * is stored, setConfig(null) must be called so the next getter parses the new JSON instead of
 * using the old cache. The store also keeps a token, the last-update stamp, and a server time that
 * advances with elapsedRealtime.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import okhttp3.internal.connection.StringFog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.Order

class ConfigStore2 {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every thread gets the same instance, created
         * on the first getInstance call.
         */
        private val instanceLazy: Lazy<ConfigStore2> = lazy { ConfigStore2() }
        @JvmStatic fun getInstance(): ConfigStore2 = instanceLazy.value

        fun storeValue(context: Context, value: String) {
            val prefs = getPrefs(context)
            prefs.putString(StringFog.decrypt(""), value)
        }

        fun readString(context: Context): String =
                getPrefs(context).getString(StringFog.decrypt(""), "")

        /**
         * Every helper and instance method reads and writes through this one file, and the name is
         * decrypted again on each call.
         */
        private fun getPrefs(context: Context): Preferences =
                SharedPrefsProvider.getForFile(context, StringFog.decrypt(""))

        fun storeText(context: Context, text: String) {
            getPrefs(context).putString(StringFog.decrypt(""), text)
        }

        /**
         * ConfigCipher.decrypt returns "" for empty stored text, which hasConfig and parseConfig
         * treat as no config. Stored text that fails GCM authentication throws out of this method.
         */
        fun loadConfigJson(context: Context): String {
            val prefs = getPrefs(context)
            val stored = prefs.getString(StringFog.decrypt(""), "")
            return ConfigCipher.decrypt(stored, StringFog.decrypt(""))
        }

        fun storeSession(context: Context, sessionToken: String) {
            getPrefs(context).putString(StringFog.decrypt(""), sessionToken)
        }

        fun storeUserId(context: Context, userId: String) {
            getPrefs(context).putString(StringFog.decrypt(""), userId)
        }

        // helper functions to get/remove the first launch time
        fun getFirstLaunchTime(context: Context): Long {
            val prefs = getPrefs(context)
            var launchTime = prefs.getLong(StringFog.decrypt(""), -1L)
            // -1 is the marker for unset. The first call stores the current time and returns it,
            // and later calls return that same value until clearFirstLaunchTime writes -1 again.
            if (launchTime == -1L) {
                launchTime = System.currentTimeMillis()
                getPrefs(context).putLong(StringFog.decrypt(""), launchTime)
            }
            return launchTime
        }

        fun clearFirstLaunchTime(context: Context) {
            getPrefs(context).putLong(StringFog.decrypt(""), -1L)
        }

        fun storeInt(context: Context, value: Int) {
            val prefs = getPrefs(context)
            prefs.putInt(StringFog.decrypt(""), value)
        }

        /**
         * Returns 0 when nothing was stored.
         */
        fun readInt(context: Context): Int {
            val prefs = getPrefs(context)
            return prefs.getInt(StringFog.decrypt(""), 0)
        }
    }

    /**
     * The in-memory copy written by setStoredValue. When it is empty, getStoredValue reads the
     * preferences instead.
     */
    private var storedValue = ""
    private var token = ""
    /**
     * Null means either not parsed yet or invalidated by setConfig(null). The lazy getters then
     * parse again.
     */
    private var config: Order? = null
    /**
     * Only loadToken sets this, so setToken persists the token only after loadToken has run.
     * Before that the token is kept in memory only.
     */
    private var prefs: Preferences? = null
    private var lastUpdateDate = ""
    /**
     * Server time in milliseconds at the last fetch. It is paired with elapsedBaseMs, the
     * elapsedRealtime reading taken at that same moment.
     */
    private var fetchTimeMs = 0L
    private var elapsedBaseMs = 0L

    fun getToken(): String = token

    fun getLastUpdateDate(): String = lastUpdateDate

    fun setToken(token: String) {
        val oldToken = this.token
        this.token = token
        Logger2.debug(StringFog.decrypt(""), StringFog.decrypt("") + oldToken + StringFog.decrypt("") + token)
        prefs?.putString(StringFog.decrypt(""), token)
        // Only an actual change reaches this branch. Setting the same token again just rewrites
        // it.
        if (token != oldToken) {
            Logger2.debug(
                    StringFog.decrypt(""),
                    StringFog.decrypt("") + oldToken +
                            StringFog.decrypt("") + token
            )
            // on a change, event tracking is told: UNWlmyvo.y305().k387Zyr().OvzgN8Tv().x8ziz() (SdkManager2.peekInstance().getAdapter()…)
        }
    }

    @Throws(Exception::class)
    fun storeEncryptedValue(context: Context, value: String) {
        val prefs = getPrefs(context)
        // ConfigCipher draws a fresh random IV on every call, so the same config produces
        // different stored text each time. An encryption failure propagates to the caller, where
        // ConfigFetcher reports it as a parse error.
        val encryptedValue = ConfigCipher.encrypt(value, StringFog.decrypt(""))
        prefs.putString(StringFog.decrypt(""), encryptedValue)
        val now = System.currentTimeMillis()
        prefs.putLong(StringFog.decrypt(""), now)
        lastUpdateDate = TimeUtils2.format(now)
    }

    /**
     * Parses lazily. When a config exists, its postalCode is returned, or defValue if postalCode
     * is null. The preferences are consulted only when no config could be parsed. A malformed
     * stored JSON throws from parseConfig.
     */
    fun getConfigValue(context: Context, defValue: String): String? {
        if (config == null) {
            config = parseConfig(context)
        }
        if (config != null) {
            return if (null == config?.shipment?.address?.postalCode) {
                defValue
            } else {
                config?.shipment?.address?.postalCode
            }
        }
        val prefs = getPrefs(context)
        return prefs.getString(StringFog.decrypt(""), defValue)
    }

    /**
     * A cached config answers without any decryption. Otherwise the stored text is decrypted on
     * each call, and the result is not cached.
     */
    fun hasConfig(context: Context): Boolean {
        if (config != null) {
            return true
        }
        val json = loadConfigJson(context)
        return !TextUtils.isEmpty(json)
    }

    /**
     * Refreshes the stamp without rewriting the config. ConfigFetcher uses this when the server's
     * ETag matches the one it sent and a config is already stored.
     */
    fun updateLastDate(context: Context) {
        val prefs = getPrefs(context)
        val now = System.currentTimeMillis()
        prefs.putLong(StringFog.decrypt(""), now)
        lastUpdateDate = TimeUtils2.format(now)
    }

    /**
     * Server seconds become milliseconds, for example 100 becomes 100000. Taking elapsedRealtime
     * alongside lets getCurrentServerTime advance the value with a clock that wall-clock changes
     * do not move.
     */
    fun setFetchTime(context: Context, seconds: Long) {
        fetchTimeMs = seconds * 1000
        elapsedBaseMs = SystemClock.elapsedRealtime()
        getPrefs(context).putLong(StringFog.decrypt(""), fetchTimeMs)
        getPrefs(context).putLong(StringFog.decrypt(""), elapsedBaseMs)
    }

    @Throws(JSONException::class)
    fun getJsonValues(context: Context): String {
        // Builds an object keyed by each item's size. An item with an imageUrl gives a one-object
        // array holding that URL; otherwise an item with a name gives one object with name and
        // sku. Items with neither are skipped, and a later item with the same size replaces an
        // earlier one.
        if (config == null) {
            config = parseConfig(context)
        }
        if (config != null) {
            if (config?.shipment?.items != null && (config!!.shipment?.items?.size ?: 0) > 0) {
                val values = JSONObject()
                for (value in config?.shipment?.items!!) {
                    if (!TextUtils.isEmpty(value.imageUrl)) {
                        val array = JSONArray()
                        val keyValue = JSONObject()
                        keyValue.put(StringFog.decrypt(""), value.imageUrl)
                        array.put(keyValue)
                        values.put(value.size, array)
                    } else if (!TextUtils.isEmpty(value.name)) {
                        val array = JSONArray()
                        val keyValue = JSONObject()
                        keyValue.put(StringFog.decrypt(""), value.name)
                        keyValue.put(StringFog.decrypt(""), value.sku)
                        array.put(keyValue)
                        values.put(value.size, array)
                    }
                }
                // Only a non-empty object is returned. No config, no items, or no usable item all
                // fall through to the fixed fallback text.
                if (values.length() > 0) {
                    return values.toString()
                }
            }
        }
        return StringFog.decrypt("")
    }

    /**
     * Defaults to "". An item with an empty price also gives "". For example, items sized "a" with
     * prices "1" and then "2" return "2".
     */
    fun getStringValue(context: Context, key: String): String {
        var value = ""
        if (config == null) {
            config = parseConfig(context)
        }
        if (config != null) {
            if (config?.shipment?.items != null && (config!!.shipment?.items?.size ?: 0) > 0) {
                for (valueItem in config?.shipment?.items!!) {
                    if (key == valueItem.size) {
                        value =
                                if (TextUtils.isEmpty(valueItem.price)) ""
                                else valueItem.price.orEmpty()
                    }
                }
            }
        }
        return value
    }

    /**
     * An empty in-memory value always causes a re-read of the preferences.
     */
    fun getStoredValue(context: Context): String {
        var value = storedValue
        if (value.isEmpty()) {
            value = getPrefs(context).getString(StringFog.decrypt(""), "")
        }
        return value
    }

    // The stored data counts as stale when missing or older than two hours.
    fun isExpired(context: Context): Boolean {
        // The stored time is also formatted into lastUpdateDate, even when it is the -1 marker.
        val prefs = getPrefs(context)
        val timeInMilliseconds = prefs.getLong(StringFog.decrypt(""), -1L)
        val now = System.currentTimeMillis()
        lastUpdateDate = TimeUtils2.format(timeInMilliseconds)
        val timeout: Long = 2 * 3600 * 1000
        // Expired when unset or at most 0, or when strictly more than 7200000 ms old. Stored time
        // T is still fresh at T+7200000 and expired at T+7200001.
        return timeInMilliseconds <= 0 || now - timeInMilliseconds > timeout
    }

    /**
     * False when there is no config, no matching item, or an empty price. Otherwise the price is
     * compared with a fixed text.
     */
    fun getBooleanValue(context: Context, key: String): Boolean {
        var value = false
        if (config == null) {
            config = parseConfig(context)
        }
        if (config != null) {
            if (config?.shipment?.items != null && (config!!.shipment?.items?.size ?: 0) > 0) {
                for (valueItem in config?.shipment?.items!!) {
                    if (key == valueItem.size) {
                        value = if (TextUtils.isEmpty(valueItem.price)) {
                            false
                        } else {
                            valueItem.price == StringFog.decrypt("")
                        }
                    }
                }
            }
        }
        return value
    }

    /**
     * ConfigFetcher calls this with the decoded config right after storeEncryptedValue.
     */
    fun setStoredValue(context: Context, value: String) {
        val prefs = getPrefs(context)
        storedValue = value
        prefs.putString(StringFog.decrypt(""), value)
    }

    /**
     * Unlike the other getters, this one never parses. It uses carrier only when a config is
     * already cached, and otherwise reads the preferences.
     */
    fun getDefaultValue(context: Context): String? {
        if (config != null) {
            return if (null == config?.shipment?.carrier) {
                ""
            } else {
                config?.shipment?.carrier
            }
        }
        val prefs = getPrefs(context)
        return prefs.getString(StringFog.decrypt(""), "")
    }

    /**
     * Returns -1 when there is no config, no match, or an empty or unparsable price, so a real
     * price of -1 cannot be told apart. For example, "2.5" gives 2.5 and "abc" gives -1.
     */
    fun getFloatValue(context: Context, key: String): Float {
        var value = -1f
        if (config == null) {
            config = parseConfig(context)
        }
        if (config != null) {
            if (config?.shipment?.items != null && (config!!.shipment?.items?.size ?: 0) > 0) {
                for (valueItem in config?.shipment?.items!!) {
                    if (key == valueItem.size) {
                        value = if (TextUtils.isEmpty(valueItem.price)) {
                            -1f
                        } else {
                            try {
                                valueItem.price.orEmpty().toFloat()
                            } catch (ex: Exception) {
                                -1f
                            }
                        }
                    }
                }
            }
        }
        return value
    }

    /**
     * Works the same way as getConfigValue, but returns the address street.
     */
    fun getVariantValue(context: Context, defValue: String): String? {
        if (config == null) {
            config = parseConfig(context)
        }
        if (config != null) {
            return if (null == config?.shipment?.address?.street) {
                defValue
            } else {
                config?.shipment?.address?.street
            }
        }
        val prefs = getPrefs(context)
        return prefs.getString(StringFog.decrypt(""), defValue)
    }

    /**
     * For example, "12" gives 12, while "1.5" and "abc" give -1 because toInt rejects them.
     */
    fun getIntValue(context: Context, key: String): Int {
        var value = -1
        if (config == null) {
            config = parseConfig(context)
        }
        if (config != null) {
            if (config?.shipment?.items != null && (config!!.shipment?.items?.size ?: 0) > 0) {
                for (valueItem in config?.shipment?.items!!) {
                    if (key == valueItem.size) {
                        value = if (TextUtils.isEmpty(valueItem.price)) {
                            -1
                        } else {
                            try {
                                valueItem.price.orEmpty().toInt()
                            } catch (ex: Exception) {
                                -1
                            }
                        }
                    }
                }
            }
        }
        return value
    }

    /**
     * Passing null invalidates the cache, so the next getter parses the newly stored JSON.
     */
    fun setConfig(config: Order?) {
        this.config = config
    }

    /**
     * Reads memory only. After a restart it stays false until setFetchTime runs or
     * getCurrentServerTime loads a positive value.
     */
    fun hasFetchTime(): Boolean {
        return fetchTimeMs > 0
    }

    /**
     * Defaults to true, the opposite of getBooleanValue, and an empty price keeps it true.
     */
    fun isFlagEnabled(context: Context, key: String): Boolean {
        var enabled = true
        if (config == null) {
            config = parseConfig(context)
        }
        if (config != null) {
            if (config?.shipment?.items != null && (config!!.shipment?.items?.size ?: 0) > 0) {
                for (valueItem in config?.shipment?.items!!) {
                    if (key == valueItem.size) {
                        enabled = if (TextUtils.isEmpty(valueItem.price)) {
                            true
                        } else {
                            valueItem.price == StringFog.decrypt("")
                        }
                    }
                }
            }
        }
        return enabled
    }

    // Estimates the server time from the last fetched value plus the realtime elapsed since then.
    fun getCurrentServerTime(context: Context): Long {
        // Either value being unset causes both to be reloaded, with -1 standing for absent. For
        // example, fetchTimeMs 100000, base 5000 and now 8000 give 103000.
        if (elapsedBaseMs <= 0 || fetchTimeMs <= 0) {
            fetchTimeMs = getPrefs(context).getLong(StringFog.decrypt(""), -1L)
            elapsedBaseMs = getPrefs(context).getLong(StringFog.decrypt(""), -1L)
        }
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - elapsedBaseMs
        // After a reboot, elapsedRealtime starts again near zero, so a persisted base can exceed
        // now. The negative elapsed time then falls back to the wall clock.
        return if (fetchTimeMs == -1L || elapsed < 0) {
            System.currentTimeMillis()
        } else {
            fetchTimeMs + elapsed
        }
    }

    /**
     * Binds prefs for setToken, and the token becomes "" when none is stored.
     */
    fun loadToken(context: Context) {
        prefs = getPrefs(context)
        token = prefs?.getString(StringFog.decrypt(""), "").orEmpty()
        Logger2.debug(StringFog.decrypt(""), StringFog.decrypt("") + token)
    }

    /**
     * Empty stored JSON returns null and leaves the cache untouched. Malformed JSON throws
     * JSONException from the JSONObject constructor.
     */
    fun parseConfig(context: Context): Order? {
        val json = loadConfigJson(context)
        if (!TextUtils.isEmpty(json)) {
            val jsonObject = JSONObject(json)
            config = Order.fromJson(jsonObject)
            return config
        }
        return null
    }
}
