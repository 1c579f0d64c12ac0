/*
 * Groups stateless helpers that read package, resource, locale and keyguard data from a Context,
 * many of which catch failures and return a fallback (empty string, "en", -1, 0, false or the
 * current time) instead of throwing. hasInstallIntervalPassed builds on getInstallTime, compares
 * the result with PushConfig.installTimeInterval, and logs through SdkContext2 while that interval
 * is still pending. finishFloatingActivities walks this process's activity records by reflection
 * and finishes those whose class matches the floating class configured in SdkContext2.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList
import android.util.ArrayMap
import java.util.Locale
import kotlin.math.abs

object AndroidUtils {


    /**
     * 获取应用名称
     */
    fun getAppName(context: Context): String {
        return try {
            // A missing applicationInfo gives a label resource of 0, so the getString lookup fails
            // and, like any other Throwable here, ends in the empty string.
            val labelRes = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo?.labelRes ?: 0
            context.resources.getString(labelRes)
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
    }



    /**
     * 获取语言
     *
     * @return 安全language
     */
    val safeLanguage: String
        get() = try {
            // Any Throwable from the locale lookup falls back to "en".
            currentLanguage()
        } catch (t: Throwable) {
            t.printStackTrace()
            "en"
        }



    /**
     * 获取布局Id
     */
    fun getLayoutId(context: Context, id: String): Int {
        return try {
            // getIdentifier returns 0 for an unknown name, and -1 comes only from an exception, so
            // both values mean no layout was found.
            context.resources.getIdentifier(id, "layout", context.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }


    /**
     * @return 如果设备被锁定，则为True，否则为false
     */
    fun isDeviceLocked(context: Context): Boolean {
        // A null keyguard service counts as unlocked.
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        return keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()
    }

    /**
     * 判断是否启用SDK功能
     *
     * @param context 上下文
     * @return 如果已启用，则为True，否则为false
     */
    fun isSdkFeatureEnabled(context: Context): Boolean {
        return try {
            // Any Exception from FeatureFlags2 reads as disabled.
            FeatureFlags2.getInstance().isEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 距离安装时间过了一段时间吗？
     *
     * @param context The context.
     * @return 如果已过安装时间，则为True，否则为false
     */
    fun hasInstallIntervalPassed(context: Context): Boolean {
        val time = getInstallTime(context)
        // abs makes a clock set before the install time count the same as one set after it.
        // Example: an interval of 600000 ms and a diff of 180000 ms logs 3 against 10 minutes and
        // returns false.
        val diff = abs(System.currentTimeMillis() - time)
        val installTimeInterval = PushConfig.installTimeInterval
        // Logs only while the interval has not yet elapsed; integer division floors both values to
        // whole minutes.
        if (installTimeInterval > diff) {
            val minute = (diff / 60) / 1000
            val requireTime = (installTimeInterval / 60) / 1000
            SdkContext2.logger()
                .business("安装时间间隔：" + minute + "分钟，所需时间间隔：" + requireTime + "分钟")
        }
        // When getInstallTime fell back to the current time, diff is only a few milliseconds, so
        // this is false unless the interval is that small.
        return diff >= installTimeInterval
    }

    /**
     * 获取安装时间的时间戳
     */
    fun getInstallTime(context: Context): Long {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null packageInfo or any Exception yields the current time, as if the app had just
            // been installed.
            packageInfo?.firstInstallTime
                ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }

    /**
     * 获取控件Id
     */
    fun getViewId(context: Context, id: String): Int {
        return try {
            context.resources.getIdentifier(id, "id", context.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 获取App图标
     */
    fun getAppIcon(context: Context): Int {
        var iconRes = 0
        try {
            // Only NameNotFoundException is caught; a failed lookup or a missing applicationInfo
            // leaves 0.
            iconRes = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo?.icon ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return iconRes
    }

    /**
     * 获取flag
     *
     * @param levelFlags 层级标志
     * @return 标志
     */
    fun getPendingIntentFlags(levelFlags: Int): Int {
        var flags = levelFlags
        // From API 31 the incoming flags are replaced, not combined, with FLAG_IMMUTABLE |
        // FLAG_UPDATE_CURRENT; below that they pass through unchanged.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        }
        return flags
    }

    /**
     * 是否为小数
     *
     * @param num Num
     * @return boolean
     */
    fun isFractional(num: String): Boolean {
        val d = num.toFloat()
        // The remainder after dividing by 1 decides: "2.5" gives 0.5, so true; "3.0" gives 0, so
        // false. A string toFloat cannot parse throws NumberFormatException to the caller.
        return (d % 1) != 0f
    }

    /**
     * 通过反射结束当前进程中已打开的悬浮Activity
     */
    fun finishFloatingActivities() {
        try {
            // The static currentActivityThread() returns this process's ActivityThread, whose
            // hidden mActivities map holds one record per live activity. Any failure at this level
            // is caught by the outer handler and only printed.
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField[activityThread] as ArrayMap<Any, Any>
            if (activities.isEmpty()) {
                return
            } else {
                for (activityRecord in activities.values) {
                    // Each record has its own try, so a failing record is logged through
                    // SdkContext2 and the loop goes on to the next one.
                    try {
                        val activityRecordClass: Class<*> = activityRecord.javaClass
                        val pausedField = activityRecordClass.getDeclaredField("paused")
                        pausedField.isAccessible = true
                        val activityField = activityRecordClass.getDeclaredField("activity")
                        activityField.isAccessible = true
                        val activity = activityField[activityRecord] as Activity
                        // The configured class is read for every record; when it is null the loop
                        // ends, since no activity can match.
                        val floatActivity = SdkContext2.config().floatActivity()
                            ?: break
                        // True when the activity's class is the configured class or a subclass of
                        // it.
                        if (floatActivity.isAssignableFrom(activity.javaClass)) {
                            activity.finish()
                        }
                    } catch (throwable: Exception) {
                        SdkContext2.logger()
                            .business(throwable.message.toString())
                    }
                }
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    private fun currentLanguage(): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the first entry of the default LocaleList is used, otherwise the
                // single default Locale.
                LocaleList.getDefault()[0].language
            } else {
                Locale.getDefault().language
            }
    }
}
