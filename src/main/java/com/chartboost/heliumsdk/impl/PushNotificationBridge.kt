/*
 * Routes taps on push and persistent notifications from launch intents to a callback registered by
 * the game, and reports each tap to the tracker. handleIntent reads the intent extras, stores an
 * id in notificationId and calls dispatchNotificationClick. That method delivers the id only after
 * onGameMainPageEntered has marked the main page visible and a callback is set; until then a
 * Handler retries once a second. onAbCallback parses config, then refreshes and shows the
 * persistent notification. The remaining setters write values into PushPreferences.
 */
package com.chartboost.heliumsdk.impl

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

internal object PushNotificationBridge {

    // 记录相关信息
    private var notificationId: Int = -1
    /**
     * Written only by onAbCallback and read through isInterceptVpnMcc.
     */
    private var interceptVpnMcc = false

    // 回调
    private var callback: NotificationClickCallback? = null

    /**
     * 初始化通用逻辑入口
     */
    private fun initContext(context: Context) {
        // 1.更新通知栏状态值
        PushNotificationManager.updateNotificationState(context)
    }

    /**
     * 初始化平台
     */
    private fun initPlatform(context: Context) {
        // 1.显示本地通知栏
        PushNotificationManager.showPersistentNotification(context)
    }

    /**
     * 处理触发通知栏
     */
    fun handleIntent(intent: Intent, isNeedBridge: Boolean) {
        // A tap on the persistent notification is marked by this extra and is reported as
        // c_perman.
        val isNotificationClick = intent.getBooleanExtra("key_is_notification_click", false)
        SdkContext2.logger().business("是否点击常驻通知栏进入应用:$isNotificationClick")
        if (isNotificationClick) {
            SdkContext2.tracker().track512("c_perman")
        }

        // This local shadows the notificationId field. Only setNotificationClickId writes the
        // field.
        val notificationId = intent.getIntExtra("key_notification_type", -1)
        SdkContext2.logger().business("轮询通知栏类型:$notificationId")
        val conditionId = intent.getIntExtra("key_polling_trigger_type", -1)
        // Ids -1 (missing) and 0 are never reported.
        if (notificationId != -1 && notificationId != 0) {
            // 1.上报通知栏id
            when (notificationId / 1000) {
                // The category is the id divided by 1000 with integer division, so 1005 gives 1
                // and 2999 gives 2.
                1 -> {
                    // c_rpush is reported only when the trigger type extra is present.
                    if (conditionId != -1) {
                        SdkContext2.tracker().track512("c_rpush", conditionId, notificationId)
                    }
                }

                2 -> {
                    SdkContext2.tracker().track512("c_condition", notificationId)
                }

                3 -> {
                    SdkContext2.tracker().track512("c_time", notificationId)
                }

                else -> {
                    // 其他情况忽略
                }
            }
        }

        // A persistent-notification tap wins: the stored id becomes 0 even if a type extra is also
        // present. A type id of 0 is stored here even though it was not reported above.
        if (isNeedBridge) {
            // 2.设置通知栏id
            if (isNotificationClick) {
                setNotificationClickId(0)
            } else if (notificationId != -1) {
                setNotificationClickId(notificationId)
            }

            // 3.调用桥接方法
            if (isNotificationClick || notificationId != -1) {
                dispatchNotificationClick()
            }
        }
    }

    /**
     * 用于延迟重试桥接方法的handler，
     * 发送前先清空上一次消息，而不会造成多次延迟
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        // Re-enters dispatchNotificationClick, which may post again, so retries repeat each second
        // until delivery. The handler uses the looper of the thread that first touches this
        // object, and that thread must have a looper.
        override fun handleMessage(msg: Message) {
            dispatchNotificationClick()
            super.handleMessage(msg)
        }
    }

    /**
     * 游戏主页可见时调用
     */
    fun onGameMainPageEntered() {
        // screenOn on PushNotificationManager is the flag that isMainPageReady reads.
        PushNotificationManager.screenOn = true
        SdkContext2.logger().business("游戏已进入游戏主页")
    }

    /**
     * 游戏主页不可见时调用
     */
    fun onGameMainPageLeft() {
        PushNotificationManager.screenOn = false
    }

    /**
     * 判断游戏是否进入主页可见
     *
     * @return true为进入主页可见；false为未进入主页
     */
    private fun isMainPageReady(): Boolean {
        return PushNotificationManager.screenOn
    }


    /**
     * 执行桥接方法
     */
    private fun dispatchNotificationClick() {
        // The id is delivered only when the page is ready and a callback exists. Any other state
        // schedules a retry in 1000 ms.
        if (isMainPageReady()) {
            SdkContext2.logger().business("游戏已进入主页，调用桥接方法，通知栏id为：$notificationId")
            if (callback != null) {
                // The callback receives the stored field value, not the raw intent extra.
                callback!!.onNotificationClick(notificationId)
            } else {
                // Clearing pending messages before posting keeps at most one retry queued.
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessageDelayed(11011, 1000L)
                SdkContext2.logger().business("callback为空")
            }
        } else {
            SdkContext2.logger().business("游戏未进入主页，延迟1s后重试")
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(11011, 1000L)
        }
    }

    /**
     * 设置通知栏id
     */
    private fun setNotificationClickId(notificationId: Int) {
        SdkContext2.logger().business("设置通知栏点击id：$notificationId")
        this.notificationId = notificationId
    }

    /**
     * 设置回调方法
     */
    fun setCallback(callback: NotificationClickCallback) {
        SdkContext2.logger().business("设置回调成功")
        this.callback = callback
    }

    /**
     * 设置禁投id
     */
    fun setBlockPushIds(context: Context, blockPushIds: String) {
        PushPreferences.getInstance(context).putString("key_block_push_ids", blockPushIds)
    }

    /**
     * 设置多语言编码
     */
    fun setLanguageCode(context: Context, code: String) {
        SdkContext2.logger().business("设置多语言码为：$code")
        PushPreferences.getInstance(context).putString("key_notification_language_code", code)
    }

    /**
     * 设置通知栏常驻文本
     */
    fun setPermanentPlaceholder(context: Context, permanentPlaceholder: String) {
        PushPreferences.getInstance(context).putString("key_permanent_placeholder_text", permanentPlaceholder)
    }

    /**
     * 实时更新SP值接口
     */
    fun putSpValue(context: Context, spKey: String, spValue: Any) {
        // Values of any other type, such as Long or Double, are silently ignored.
        when (spValue) {
            is Boolean -> {
                PushPreferences.getInstance(context).putBoolean(spKey, spValue)
            }
            is Int -> {
                PushPreferences.getInstance(context).putInt(spKey, spValue)
            }
            is String -> {
                PushPreferences.getInstance(context).putString(spKey, spValue)
            }
            is Float -> {
                PushPreferences.getInstance(context).putFloat(spKey, spValue)
            }
        }
    }

    /**
     * AB回调接口
     */
    fun onAbCallback(context: Context, jsonString: String, isAllowGameFun: Boolean, isInterceptVpnMcc: Boolean) {
        this.interceptVpnMcc=isInterceptVpnMcc
        SdkContext2.logger().business("ab监听回调触发")
        // The config is parsed before the init steps below, so the notification state update and
        // the persistent notification both run after parsing.
        PushConfig.parseConfig(jsonString, isAllowGameFun)

        // 执行下面的初始化方法
        initContext(context) // 初始化通用逻辑
        initPlatform(context) // 初始化平台
    }
    /**
     * 获取VPN状态ab
     */
    fun isInterceptVpnMcc(): Boolean {
        return interceptVpnMcc
    }

    /**
     * 初始化接口，需要传入Application
     */
    fun initApplication(application: Application) {
        // Initializes FeatureFlags2 with the application.
        FeatureFlags2.init(application)
    }
}
