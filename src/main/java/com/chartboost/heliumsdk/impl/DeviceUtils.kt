/*
 * Reads device details: a country code taken first from the SIM and then from the system locale,
 * the current system locale, and whether the caller is on the main thread.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.util.Locale

object DeviceUtils {
    /**
     * Runs block only when both arguments are non-null; otherwise it returns null without calling
     * block.
     */
    inline fun <T1: Any, T2: Any, R: Any> letIfNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
        return if (p1 != null && p2 != null) block(p1, p2) else null
    }
    /**
     * Returns the upper-case country code of the SIM card,
     * falling back to the country of the system locale.
     */
    fun getCountryCode(context: Context?): String? {
        var countryCode: String? = null
        // Any failure, including a null context making the cast throw, is printed and leaves
        // countryCode null, so the locale fallback below runs.
        try {
            val telephonyManager = context?.getSystemService(StringFog.decrypt("")) as TelephonyManager
            countryCode = telephonyManager.simCountryIso.uppercase(Locale.getDefault())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // An empty SIM country also falls through to the locale's country.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = locale.country.uppercase(Locale.getDefault())
        }
        if(TextUtils.isEmpty(countryCode)){
            countryCode = StringFog.decrypt("")
        }
        return countryCode ?: StringFog.decrypt("")
    }

    /**
     * From API 24 on, this reads the first locale of the system resources rather than the app
     * default; older versions use Locale.getDefault().
     */
    val locale: Locale
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.get(0)
        } else {
            Locale.getDefault()
        }

    /**
     * A thread without a looper gets null here and so returns false.
     */
    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }
}
