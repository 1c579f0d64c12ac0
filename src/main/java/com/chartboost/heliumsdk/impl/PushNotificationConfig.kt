/*
 * Describes the settings a push notification setup supplies. These cover style flags, layout ids
 * and background resources for permanent, normal and big notifications, scheduled push data, and a
 * JSON string built from a Context.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context

interface PushNotificationConfig {
    fun isNewPushStyle(): Boolean?
    fun isNeedUseSameInterval(): Boolean?
    fun floatPushLayoutId(): String?
    fun permanentNotificationLayoutId(): String
    fun permanentNotificationBgRes(): Int
    fun permanentPlaceHolderDefaultText(): String?

    fun permanentNotificationBtnBgRes(): Int
    fun pushNotificationNormalLayoutId(): String
    fun pushNotificationNormalBgRes(): Int?
    fun pushNotificationBigLayoutId(): String
    fun pushNotificationBigBgRes(): Int?
    fun pushNotificationBtnBgRes(): Int

    /**
     * May return null, unlike notificationPushList, which must always return a list, possibly an
     * empty one.
     */
    fun timingPushHourList(): Map<Int, List<Float>>?
    fun notificationPushList(): List<Triple<Int, Int, String>>
    fun getJson(context: Context): String
}
