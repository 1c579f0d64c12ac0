/*
 * Wraps Android intents for launching apps, opening URLs and store pages, and composing support
 * emails, and reads app, locale and config values. Every activity start goes through
 * safeStartActivity, which reports the intent to SafeDK before starting it. Email addresses, store
 * and feedback URLs, user id and contact come from JsonConfigLoader.getDefaultJson under keys held
 * in the private fields, and optString gives "" for a missing key. Many methods catch failures and
 * return false or "" instead of throwing, but openStoreApp does not wrap its start call.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.util.Locale
import okhttp3.internal.connection.StringFog
import org.json.JSONException
import org.json.JSONObject

object AppIntentHelper {

    /**
     * Key looked up in the default JSON config by getSupportEmail and both email methods.
     */
    private val supportEmailKey: String = StringFog.decrypt("")

    private val feedbackUrlKey: String = StringFog.decrypt("")

    private val storeUrlKey: String = StringFog.decrypt("")

    private val userIdKey: String = StringFog.decrypt("")

    private val contactKey: String = StringFog.decrypt("")

    /**
     * Package checked by isTargetAppInstalled.
     */
    private val targetPackage: String = StringFog.decrypt("")

    /**
     * Joined with the app's package name to build the web fallback URL in openStorePage.
     */
    private val storeUrlPrefix: String = StringFog.decrypt("")

    // Reports the intent to SafeDK brand safety before starting the activity; a null intent is ignored.
    @JvmStatic
    fun safeStartActivity(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        BrandSafetyUtils.detectAdClick(intent, "com.chartboost")
        context.startActivity(intent)
    }

    /**
     * Starts packageName's launcher activity in a new task. A null packageName or a package with
     * no launch intent makes a !! throw NullPointerException, which the catch turns into false, as
     * it does with start failures.
     */
    fun launchApp(context: Context, packageName: String?): Boolean {
        return try {
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(packageName!!)!!
            // Assignment replaces any flags the launch intent already had with
            // FLAG_ACTIVITY_NEW_TASK alone, which a non-Activity context needs to start an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            safeStartActivity(context,intent)
            true
        } catch (e: Exception) {
            Logger2.log(
                StringFog.decrypt(""),
                StringFog.decrypt("") + e
            )
            false
        }
    }

    fun openUrl(context: Context, url: String?): Boolean {
        // A null or empty url returns false without building an intent.
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // Failures such as no activity handling the URI are logged with the url and reported as
        // false.
        return try {
            val uri = Uri.parse(url)
            val intent = Intent()
            intent.action = StringFog.decrypt("")
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            safeStartActivity(context,intent)
            true
        } catch (e: Exception) {
            Logger2.log(
                StringFog.decrypt(""),
                StringFog.decrypt("") + url + StringFog.decrypt("") + e
            )
            false
        }
    }

    fun openConfiguredUrl(context: Context, url: String?): Boolean {
        // An empty url falls back to the configured store URL; if that key is missing too,
        // optString yields "" and openUrl returns false.
        val target = if (TextUtils.isEmpty(url)) JsonConfigLoader.getDefaultJson(context).optString(storeUrlKey, "") else url
        return openUrl(context, target)
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getAppName(context: Context): String {
        return try {
            val packageManager = context.packageManager
            val info = packageManager.getPackageInfo(context.packageName, 0)
            // A label set as a literal string has labelRes 0, so getString throws and the method
            // returns "".
            val labelRes = info.applicationInfo!!.labelRes
            context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getUserId(context: Context?): String {
        return JsonConfigLoader.getDefaultJson(context).optString(userIdKey, "")
    }

    fun getDeviceInfo(): String {
        var deviceInfo = ""
        // Throwable is caught, so any failure reading the language code leaves the result as "".
        try {
            deviceInfo = DeviceCapabilities.getLanguageCode()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return deviceInfo
    }

    fun getSupportEmail(context: Context?): String {
        return JsonConfigLoader.getDefaultJson(context).optString(supportEmailKey, "")
    }

    fun sendEmail(context: Context, eMail: String): Boolean {
        // An empty argument is replaced by the configured support email.
        val email = if (TextUtils.isEmpty(eMail)) {
            JsonConfigLoader.getDefaultJson(context)?.optString(
                supportEmailKey, ""
            )
        } else eMail
        val intent = Intent(StringFog.decrypt(""))
        intent.type = StringFog.decrypt("")
        intent.putExtra(StringFog.decrypt(""), arrayOf(email))
        intent.putExtra(StringFog.decrypt(""), "")
        intent.putExtra(StringFog.decrypt(""), "")
        // Only the flag and start call are guarded; if no app handles the intent the method
        // returns false.
        return try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            safeStartActivity(context,intent)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun openStorePage(context: Context): Boolean {
        try {
            // First tries an intent whose URI ends in this app's package name, and starts it only
            // if some activity resolves it.
            val uri = Uri.parse(StringFog.decrypt("") + context.packageName)
            val intent = Intent(StringFog.decrypt(""), uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                safeStartActivity(context,intent)
                return true
            }
        } catch (e: Exception) {
            Logger2.log(
                StringFog.decrypt(""),
                StringFog.decrypt("") + e
            )
        }
        // Reached when nothing resolved or building the intent threw; for package
        // com.example.notes the URL is storeUrlPrefix followed by "com.example.notes", opened
        // through openUrl.
        return openUrl(context, storeUrlPrefix + context.packageName)
    }

    fun getCountryCode(context: Context): String {
        return try {
            val resources = context.resources
            // From API 24 the first locale of the resource configuration is used, else the JVM
            // default; a locale without a region gives "" as the country.
            val locale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else Locale.getDefault()
            locale.country
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getContactInfo(context: Context?): String {
        return JsonConfigLoader.getDefaultJson(context).optString(contactKey, "")
    }

    fun isTargetAppInstalled(context: Context): Boolean {
        return isPackageInstalled(context, targetPackage)
    }

    fun sendFeedbackEmail(context: Context, eMail: String): Boolean {
        val packageName: String = context.packageName
        val email: String? = if (TextUtils.isEmpty(eMail)) {
            JsonConfigLoader.getDefaultJson(context)?.optString(supportEmailKey, "")
        } else eMail
        val versionCode = PackageUtils.getVersionCode(context, packageName)
        val versionName = PackageUtils.getVersionName(context, packageName)
        // If the app label can't be read the method returns false before any intent is built.
        val appName: String = try {
            val packageManager = context.packageManager
            val info = packageManager.getApplicationInfo(packageName, 0)
            packageManager.getApplicationLabel(info).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        // Day count from ActivityDays measured at the current time, written into the body.
        val adcFileSize = ActivityDays.getDayCount(context, System.currentTimeMillis())
        val model = Build.MODEL
        val sysVersion = Build.VERSION.RELEASE

        // Subject ends with appName_versionName]; for app Notes at version 1.2 it ends
        // "Notes_1.2]".
        val subject = StringFog.decrypt("") + appName + "_" + versionName + "]"
        // trimIndent strips indentation common to all lines of the assembled body, plus blank
        // first and last lines.
        val body = (StringFog.decrypt("") + appName + StringFog.decrypt("") + versionName + "(" + versionCode +
                StringFog.decrypt("") + adcFileSize + StringFog.decrypt("") + model + "_" + sysVersion +
                StringFog.decrypt("")).trimIndent()
        val intent = Intent(StringFog.decrypt(""))
        intent.type = StringFog.decrypt("")
        intent.putExtra(StringFog.decrypt(""), arrayOf(email))
        intent.putExtra(StringFog.decrypt(""), subject)
        intent.putExtra(StringFog.decrypt(""), body)
        return try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            safeStartActivity(context,intent)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun openUrlWithFallback(context: Context, url: String?): Boolean {
        // Same fallback as openConfiguredUrl but with the feedback URL key.
        val target = if (TextUtils.isEmpty(url)) JsonConfigLoader.getDefaultJson(context).optString(feedbackUrlKey, "") else url
        return openUrl(context, target)
    }

    fun openStoreApp(context: Context): Boolean {
        // Tries two URIs in order, each ending in the package name, and returns false if neither
        // resolves. The start call is not wrapped, so an exception from it reaches the caller.
        val intent = Intent(StringFog.decrypt(""))
        intent.data = Uri.parse(StringFog.decrypt("") + context.packageName)
        if (intent.resolveActivity(context.packageManager) == null) {
            intent.data = Uri.parse(StringFog.decrypt("") + context.packageName)
            if (intent.resolveActivity(context.packageManager) == null) {
                return false
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        safeStartActivity(context,intent)
        return true
    }

    fun getPrivacySettingsJson(): String {
        val jsonObject = JSONObject()
        try {
            val configStore: ConfigStore3.Store = ConfigStore3.getInstance()
            // Each stored key becomes a JSON entry: a value ConfigStore3.toBoolean accepts is
            // written as true, else one isTrue accepts is written as false, else the raw string.
            // Only JSONException is caught, so entries put before it stay in the result.
            val keys = configStore.getKeys()
            if (keys != null) {
                for (key in keys) {
                    val valueStr = configStore.getString(key)
                    if (ConfigStore3.toBoolean(valueStr)) {
                        jsonObject.put(key, true)
                    } else if (ConfigStore3.isTrue(valueStr)) {
                        jsonObject.put(key, false)
                    } else {
                        jsonObject.put(key, valueStr)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }
}
