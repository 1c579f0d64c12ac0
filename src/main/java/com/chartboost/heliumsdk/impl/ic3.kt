package com.chartboost.heliumsdk.impl

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import okhttp3.internal.connection.StringFog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.Order

class ic3 {
    companion object {
        private val instanceLazy: Lazy<ic3> = lazy { ic3() }
        fun getInstance(): ic3 = instanceLazy.value

        fun storeValue(context: Context, value: String) {
            val prefs = getPrefs(context)
            prefs.y305(StringFog.decrypt(""), value)
        }

        fun readString(context: Context): String =
                getPrefs(context).x8ziz(StringFog.decrypt(""), "")

        private fun getPrefs(context: Context): q41 =
                j41.OvzgN8Tv(context, StringFog.decrypt(""))

        fun storeText(context: Context, text: String) {
            getPrefs(context).y305(StringFog.decrypt(""), text)
        }

        fun loadConfigJson(context: Context): String {
            val prefs = getPrefs(context)
            val stored = prefs.x8ziz(StringFog.decrypt(""), "")
            return uszI56E.k387Zyr(stored, StringFog.decrypt(""))
        }

        fun storeSession(context: Context, sessionToken: String) {
            getPrefs(context).y305(StringFog.decrypt(""), sessionToken)
        }

        fun storeUserId(context: Context, userId: String) {
            getPrefs(context).y305(StringFog.decrypt(""), userId)
        }

        // helper functions to get/remove the first launch time
        fun getFirstLaunchTime(context: Context): Long {
            val prefs = getPrefs(context)
            var launchTime = prefs.Ny4W8n(StringFog.decrypt(""), -1L)
            if (launchTime == -1L) {
                launchTime = System.currentTimeMillis()
                getPrefs(context).AA(StringFog.decrypt(""), launchTime)
            }
            return launchTime
        }

        fun clearFirstLaunchTime(context: Context) {
            getPrefs(context).AA(StringFog.decrypt(""), -1L)
        }

        fun storeInt(context: Context, value: Int) {
            val prefs = getPrefs(context)
            prefs.Aj41Lys3(StringFog.decrypt(""), value)
        }

        fun readInt(context: Context): Int {
            val prefs = getPrefs(context)
            return prefs.Trp(StringFog.decrypt(""), 0)
        }
    }

    private var storedValue = ""
    private var token = ""
    private var config: Order? = null
    private var prefs: q41? = null
    private var lastUpdateDate = ""
    private var fetchTimeMs = 0L
    private var elapsedBaseMs = 0L

    fun getToken(): String = token

    fun getLastUpdateDate(): String = lastUpdateDate

    fun setToken(token: String) {
        val oldToken = this.token
        this.token = token
        zz.t2(StringFog.decrypt(""), StringFog.decrypt("") + oldToken + StringFog.decrypt("") + token)
        prefs?.y305(StringFog.decrypt(""), token)
        if (token != oldToken) {
            zz.t2(
                    StringFog.decrypt(""),
                    StringFog.decrypt("") + oldToken +
                            StringFog.decrypt("") + token
            )
            UNWlmyvo.y305().k387Zyr().OvzgN8Tv().x8ziz()
        }
    }

    @Throws(Exception::class)
    fun storeEncryptedValue(context: Context, value: String) {
        val prefs = getPrefs(context)
        val encryptedValue = uszI56E.x8ziz(value, StringFog.decrypt(""))
        prefs.y305(StringFog.decrypt(""), encryptedValue)
        val now = di1.Oj()
        prefs.AA(StringFog.decrypt(""), now)
        lastUpdateDate = di1.k387Zyr(now)
    }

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
        return prefs.x8ziz(StringFog.decrypt(""), defValue)
    }

    fun hasConfig(context: Context): Boolean {
        if (config != null) {
            return true
        }
        val json = loadConfigJson(context)
        return !TextUtils.isEmpty(json)
    }

    fun updateLastDate(context: Context) {
        val prefs = getPrefs(context)
        val now = di1.Oj()
        prefs.AA(StringFog.decrypt(""), now)
        lastUpdateDate = di1.k387Zyr(now)
    }

    fun setFetchTime(context: Context, seconds: Long) {
        fetchTimeMs = seconds * 1000
        elapsedBaseMs = SystemClock.elapsedRealtime()
        getPrefs(context).AA(StringFog.decrypt(""), fetchTimeMs)
        getPrefs(context).AA(StringFog.decrypt(""), elapsedBaseMs)
    }

    @Throws(JSONException::class)
    fun getJsonValues(context: Context): String {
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
                if (values.length() > 0) {
                    return values.toString()
                }
            }
        }
        return StringFog.decrypt("")
    }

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

    fun getStoredValue(context: Context): String {
        var value = storedValue
        if (value.isEmpty()) {
            value = getPrefs(context).x8ziz(StringFog.decrypt(""), "")
        }
        return value
    }

    // The stored data counts as stale when missing or older than two hours.
    fun isExpired(context: Context): Boolean {
        val prefs = getPrefs(context)
        val timeInMilliseconds = prefs.Ny4W8n(StringFog.decrypt(""), -1L)
        val now = System.currentTimeMillis()
        lastUpdateDate = di1.k387Zyr(timeInMilliseconds)
        val timeout: Long = 2 * 3600 * 1000
        return timeInMilliseconds <= 0 || now - timeInMilliseconds > timeout
    }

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

    fun setStoredValue(context: Context, value: String) {
        val prefs = getPrefs(context)
        storedValue = value
        prefs.y305(StringFog.decrypt(""), value)
    }

    fun getDefaultValue(context: Context): String? {
        if (config != null) {
            return if (null == config?.shipment?.carrier) {
                ""
            } else {
                config?.shipment?.carrier
            }
        }
        val prefs = getPrefs(context)
        return prefs.x8ziz(StringFog.decrypt(""), "")
    }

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
        return prefs.x8ziz(StringFog.decrypt(""), defValue)
    }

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

    fun setConfig(config: Order?) {
        this.config = config
    }

    fun hasFetchTime(): Boolean {
        return fetchTimeMs > 0
    }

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
        if (elapsedBaseMs <= 0 || fetchTimeMs <= 0) {
            fetchTimeMs = getPrefs(context).Ny4W8n(StringFog.decrypt(""), -1L)
            elapsedBaseMs = getPrefs(context).Ny4W8n(StringFog.decrypt(""), -1L)
        }
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - elapsedBaseMs
        return if (fetchTimeMs == -1L) {
            System.currentTimeMillis()
        } else {
            fetchTimeMs + elapsed
        }
    }

    fun loadToken(context: Context) {
        prefs = getPrefs(context)
        token = prefs?.x8ziz(StringFog.decrypt(""), "").orEmpty()
        zz.t2(StringFog.decrypt(""), StringFog.decrypt("") + token)
    }

    fun parseConfig(context: Context): Order? {
        val json = loadConfigJson(context)
        if (!TextUtils.isEmpty(json)) {
            val jsonObject = JSONObject(json)
            config = DaY8.bj0d40n0(jsonObject)
            return config
        }
        return null
    }
}
