/*
 * Holds push-notification settings in a process-wide singleton that parseConfig fills from a JSON
 * string and the getters read. parseConfig accepts either a flat object keyed by setting name or
 * an array of param_key/param_value entries. It writes the matching private fields and then logs
 * the resulting values. The interval getters convert the stored minutes or seconds into
 * milliseconds on every read. allowGameFun comes from the caller's argument, not from the JSON.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object PushConfig {
    private var allPushSwitch = false //是否打开通知栏
    /**
     * Stored in minutes, while rpush2 and rpush3 are stored in seconds; the getters below do the
     * unit conversion.
     */
    private var rpush1Minutes: Long = 30 //轮询弹出时间间隔
    private var rpush2Seconds: Long = 30 //解锁弹出时间间隔
    private var rpush3Seconds: Long = 30 //HOME键弹出时间间隔
    private var installTimeMinutes: Long = 0 //安装后允许展示通知的时间
    private var pushMcc = false //是否关闭mcc检测 false-不关闭
    private var pushVpn = false//是否关闭vpn检测 false-不关闭
    private var timeSwitch = false //定时推送策略开关
    private var conditionSwitch = false //条件推送策略开关
    private var sceSwitch = false //锁屏解锁场景对应不同的时间间隔
    private var activityPush = false //悬浮窗开关
    private var activityMaskSwitch = false //activity推送遮罩开关
    private var customizeSwitch = false //是否自定义个性化文本
    private var allowGameFun = false //是否打开网赚/游戏币
    /**
     * Minutes to milliseconds: the default 30 gives 30 * 60 * 1000 = 1,800,000 ms.
     */
    val rpush1Interval: Long
        get() = rpush1Minutes * 60 * 1000
    val installTimeInterval: Long
        get() = installTimeMinutes * 60 * 1000

    /**
     * Seconds to milliseconds: the default 30 gives 30,000 ms, and rpush3Interval works the same
     * way.
     */
    val rpush2Interval: Long
        get() = rpush2Seconds * 1000
    val rpush3Interval: Long
        get() = rpush3Seconds * 1000

    val isCustomizeSwitch: Boolean
        get() = customizeSwitch

    val isConditionSwitch: Boolean
        get() = conditionSwitch

    val isActivityPush: Boolean
        get() = activityPush

    val isPushVpn: Boolean
        get() = pushVpn

    val isTimeSwitch: Boolean
        get() = timeSwitch

    val isPushMcc: Boolean
        get() = pushMcc

    val isAllowGameFun: Boolean
        get() = allowGameFun

    val isSceSwitch: Boolean
        get() = sceSwitch

    val isAllPushSwitch: Boolean
        get() = allPushSwitch

    /**
     * isAllowGameFun is applied only after the JSON is handled and logged, so it is set only when
     * nothing earlier throws.
     */
    fun parseConfig(jsonString: String, isAllowGameFun: Boolean) {
        try {
            SdkContext2.logger().business("AB配置：$jsonString")
            // nextValue only peeks at the first value to choose the format; a top-level string,
            // number or other value matches neither branch and leaves every field unchanged before
            // the logging.
            when (JSONTokener(jsonString).nextValue()) {
                is JSONObject -> {
                    val obj = JSONObject(jsonString)
                    // Each flag is true only for exactly 1; the default 2, a missing key or any
                    // other number gives false. In this format every absent key resets its field
                    // to the default, discarding values set earlier.
                    allPushSwitch = obj.optInt("allpush_switch", 2) == 1
                    // optInt falls back to 30 when the key is missing or not numeric. Values are
                    // not range-checked, so 0 or a negative number is stored as given, and 45
                    // becomes a 45-minute interval.
                    rpush1Minutes = obj.optInt("rpush_1", 30).toLong()
                    rpush2Seconds = obj.optInt("rpush_2", 30).toLong()
                    rpush3Seconds = obj.optInt("rpush_3", 30).toLong()
                    installTimeMinutes = obj.optInt("install_time", 0).toLong()
                    pushVpn = obj.optInt("push_vpn", 2) == 1
                    pushMcc = obj.optInt("push_mcc", 2) == 1
                    timeSwitch = obj.optInt("time_switch", 2) == 1
                    conditionSwitch = obj.optInt("condition_switch", 2) == 1
                    sceSwitch = obj.optInt("sce_switch", 2) == 1
                    activityPush = obj.optInt("activity_push",2) == 1
                    activityMaskSwitch = obj.optInt("activity_mask_switch",2) == 1
                    customizeSwitch = obj.optInt("customize_switch",2) == 1
                }
                is JSONArray -> {
                    val jsonArray = JSONArray(jsonString)
                    val arrayLength = jsonArray.length()
                    // Unlike the object format, only keys present in the array change their
                    // fields, and an empty array changes nothing.
                    if (arrayLength > 0) {
                        for (i in 0 until arrayLength) {
                            // Unknown param_key values are ignored, and repeated keys apply in
                            // order so the last entry wins. An element that is not an object makes
                            // getJSONObject throw, which ends the loop with the earlier entries
                            // already applied.
                            when (jsonArray.getJSONObject(i).optString("param_key", "")) {
                                "condition_switch" -> conditionSwitch = jsonArray.getJSONObject(i).optInt("param_value", 2) == 1
                                "activity_mask_switch" -> activityMaskSwitch = jsonArray.getJSONObject(i).optInt("param_value", 2) == 1
                                "activity_push" -> activityPush = jsonArray.getJSONObject(i).optInt("param_value",2) == 1
                                "customize_switch" -> customizeSwitch = jsonArray.getJSONObject(i).optInt("param_value", 2) == 1
                                "time_switch" -> timeSwitch = jsonArray.getJSONObject(i).optInt("param_value", 2) == 1
                                "rpush_1" -> rpush1Minutes =
                                    jsonArray.getJSONObject(i).optInt("param_value", 30).toLong()
                                "rpush_2" -> rpush2Seconds =
                                    jsonArray.getJSONObject(i).optInt("param_value", 30).toLong()
                                "rpush_3" -> rpush3Seconds =
                                    jsonArray.getJSONObject(i).optInt("param_value", 30).toLong()
                                "push_mcc" -> pushMcc = jsonArray.getJSONObject(i).optInt("param_value", 2) == 1
                                "push_vpn" -> pushVpn = jsonArray.getJSONObject(i).optInt("param_value", 2) == 1
                                "allpush_switch" -> allPushSwitch =
                                    jsonArray.getJSONObject(i).optInt("param_value", 2) == 1
                                "install_time" -> installTimeMinutes =
                                    jsonArray.getJSONObject(i).optInt("param_value", 0).toLong()
                                "sce_switch" -> sceSwitch =
                                    jsonArray.getJSONObject(i).optInt("param_value", 2) == 1
                            }
                        }
                    }
                }
            }
            SdkContext2.logger().business("通知栏总开关是否打开：" + isAllPushSwitch)
            // The logged values are the millisecond getters divided back, so 1,800,000 ms prints
            // as 30 minutes.
            SdkContext2.logger().business(
                "轮询推送时间间隔ab配置：" + rpush1Interval / 60 / 1000 + "分钟，默认配置30分钟")
            SdkContext2.logger().business(
                "解锁推送时间间隔ab配置：" + rpush2Interval / 1000 + "秒，默认30秒")
            SdkContext2.logger().business(
                "HOME键推送时间间隔ab配置：" + rpush3Interval / 1000 + "秒，默认30秒")
            SdkContext2.logger().business(
                "安装时间允许展示通知ab配置：" + installTimeInterval / 60 / 1000 + "分钟，默认配置0分钟")
            // These conditional logs only report values; none of the checks changes a stored
            // setting.
            if (PushNotificationBridge.isInterceptVpnMcc()) {
                SdkContext2.logger().business("关闭VPN检测：" + isPushVpn)
                SdkContext2.logger().business("关闭MCC检测：" + isPushMcc)
            }
            if (SdkContext2.pushConfigure().timingPushHourList() != null) {
                SdkContext2.logger().business("定时推送开关：" + isTimeSwitch)
            }
            SdkContext2.logger().business("条件推送开关：" + isConditionSwitch)
            if (SdkContext2.pushConfigure().isNeedUseSameInterval() == true) {
                SdkContext2.logger().business("是否使用不同的时间间隔：" + isSceSwitch)
            }
            val layoutId = SdkContext2.pushConfigure().floatPushLayoutId()
            if (!layoutId.isNullOrEmpty()) {
                SdkContext2.logger().business("是否是悬浮窗推送：" + isActivityPush)
                SdkContext2.logger().business("activity推送遮罩：" + activityMaskSwitch)
            }
            SdkContext2.logger().business("通知栏是否个性化定制文本：" + isCustomizeSwitch)
            allowGameFun = isAllowGameFun
            SdkContext2.logger().business("是否打开网赚/游戏币：$allowGameFun")
        } catch (e: Exception) {
            // Any failure is swallowed here. If the exception has no message nothing is logged,
            // and fields written before the failure keep their new values.
            e.message?.let { SdkContext2.logger().business("ab配置获取异常：$it") }
        }
    }
}
