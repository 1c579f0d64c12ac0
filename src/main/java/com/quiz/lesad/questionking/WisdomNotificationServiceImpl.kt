/*
 * Implements the logger, push-notification configuration, component and tracker interfaces as one
 * app-wide singleton. The configuration methods return fixed values: drawable resource ids, layout
 * names given as strings, the notification service class, and a language string read from a raw
 * JSON resource. The three track512 overloads create a typed event through SdkManager2, attach at
 * most one default and one fallback value chosen by runtime type, and send it. The logger methods
 * pass each message to Logger2 under a fixed tag.
 */
package com.quiz.lesad.questionking

import android.app.Application
import android.content.Context
import com.chartboost.heliumsdk.impl.JsonConfigLoader
import com.chartboost.heliumsdk.impl.SdkManager2
import com.chartboost.heliumsdk.impl.ComponentProvider
import com.chartboost.heliumsdk.impl.LoggerService
import com.chartboost.heliumsdk.impl.TrackerService
import com.chartboost.heliumsdk.impl.PushNotificationConfig
import com.chartboost.heliumsdk.impl.Logger2
import com.question.king.game.R
import java.util.Date

object WisdomNotificationServiceImpl: LoggerService, PushNotificationConfig,
    ComponentProvider, TrackerService {

    /**
     * Set by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    override fun getJson(context: Context): String {
        return try {
            // Returns the language field, or an empty string if loading yields null, the field is
            // absent, or any exception is thrown.
            JsonConfigLoader.loadFromRawResource(context, R.raw.question_config)?.optString(
                "language") ?: ""

        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun timingPushHourList(): Map<Int, List<Float>>? {
        return null
    }

    override fun isNeedUseSameInterval(): Boolean {
        return false
    }

    override fun notificationPushList(): List<Triple<Int, Int, String>> {
        // Pairs 1001 with push_1001_question and PLAY, and 1002 with push_1002_question and OPEN,
        // in that order.
        return arrayListOf<Triple<Int, Int, String>>().apply {
            add(Triple(1001, R.drawable.push_1001_question, "PLAY"))
            add(Triple(1002, R.drawable.push_1002_question, "OPEN"))
        }
    }

    fun floatActivityCloseImage():Int?{
        return null
    }

    override fun floatActivity(): Class<*>? {
        return null
    }
    override fun floatPushLayoutId(): String {
        return ""
    }
    override fun isNewPushStyle(): Boolean {
        return false
    }

    override fun permanentNotificationBgRes(): Int {
        return R.drawable.bg_question_notification
    }

    override fun permanentNotificationLayoutId(): String {
        // Layouts are given as resource names, unlike the backgrounds, which are R.drawable ids.
        return "notification_permanent_yesno"
    }

    override fun permanentPlaceHolderDefaultText(): String {
        // The dollar sign stays literal because a digit cannot start a Kotlin template name.
        return "$0-1"
    }

    override fun pushNotificationBigBgRes(): Int {
        return R.drawable.bg_big_question_notification
    }

    override fun pushNotificationBtnBgRes(): Int {
        return R.drawable.bg_btn_push_question
    }

    override fun pushNotificationNormalBgRes(): Int {
        return R.drawable.bg_question_push_notification
    }

    override fun pushNotificationBigLayoutId(): String {
        return "notification_big_yesno"
    }

    override fun pushNotificationNormalLayoutId(): String {
        return "notification_normal_yesno"
    }

    override fun notificationService(): Class<*> {
        // This is the service class whose lifecycle calls are handed to WisdomServiceHelper.
        return WisdomService::class.java
    }

    override fun permanentNotificationBtnBgRes(): Int {
        return R.drawable.bg_btn_permanent_question
    }

// Event tracking

    override fun track512(eventName: String, ebKey1: Any, ebKey2: Any) {
        // createTypedEvent512 may return null; every later call is null-safe, so a null event
        // sends nothing.
        val modelEvent = SdkManager2.peekInstance().createTypedEvent512(eventName)
        // ebKey1 fills the default slot and ebKey2 fills the fallback slot. A value of any other
        // type, such as a List, is skipped, and the event is still sent. For example, ("x", 5,
        // "a") sets number 5 as the default and string "a" as the fallback.
        when (ebKey1) {
            is Date -> {
                modelEvent?.putDefaultDate(ebKey1)
            }
            is Boolean -> {
                modelEvent?.putDefaultBoolean(ebKey1)
            }
            is Number -> {
                modelEvent?.putDefaultNumber(ebKey1)
            }
            is String -> {
                modelEvent?.putDefaultString(ebKey1)
            }
        }
        when (ebKey2) {
            is Date -> {
                modelEvent?.putFallbackDate(ebKey2)
            }
            is Boolean -> {
                modelEvent?.putFallbackBoolean(ebKey2)
            }
            is Number -> {
                modelEvent?.putFallbackNumber(ebKey2)
            }
            is String -> {
                modelEvent?.putFallbackString(ebKey2)
            }
        }
        modelEvent?.send()
    }

    override fun track512(eventName: String, ebKey1: Any?) {
        val modelEvent = SdkManager2.peekInstance().createTypedEvent512(eventName)
        // Typed like the two-value overload, without a fallback; a null ebKey1 matches no branch,
        // so the event is sent with no value.
        when (ebKey1) {
            is Date -> {
                modelEvent?.putDefaultDate(ebKey1)
            }
            is Boolean -> {
                modelEvent?.putDefaultBoolean(ebKey1)
            }
            is Number -> {
                modelEvent?.putDefaultNumber(ebKey1)
            }
            is String -> {
                modelEvent?.putDefaultString(ebKey1)
            }
        }
        modelEvent?.send()
    }

    override fun track512(eventName: String) {
        val modelEvent = SdkManager2.peekInstance().createTypedEvent512(eventName)
        // Sends the event with no values attached.
        modelEvent?.send()
    }

// Logger service

    override fun business(info: String) {
        // Business messages are tagged [android], not with their own name.
        Logger2.log("[android]", info)
    }

    override fun error(info: String) {
        Logger2.log("[error]", info)
    }

    override fun test(info: String) {
        Logger2.log("[test]", info)
    }
}
