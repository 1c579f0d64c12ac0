/*
 * Builds and posts a custom-layout notification for a numeric type. showNotification inflates a
 * collapsed and an expanded RemoteViews from layouts named by the push configuration, then passes
 * both to updateRemoteViews, which fills in localized text and images. It then attaches an
 * activity intent, sends a tracking event, creates the channel on Android O and later, and posts
 * the notification. The type is used as both the PendingIntent request code and the notification
 * id, so a new notification of the same type replaces the old one.
 */
package com.chartboost.heliumsdk.impl

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat

object NotificationHelper {
    /**
     * Cached from the first Context passed to showNotification and reused on every later call.
     */
    private var notificationManager: NotificationManager? = null

    private fun updateRemoteViews(
        context: Context,
        type: Int,
        remoteViews: RemoteViews?,
        bigRemoteViews: RemoteViews?
    ) {
        // The language stored under this preference key selects the localized strings, with
        // AndroidUtils.safeLanguage passed as the default.
        val languageCode = PushPreferences.getInstance(context).getString(
            "key_notification_language_code", AndroidUtils.safeLanguage
        )

        // Both views get the HTML-parsed description keyed by "notiText" plus the type, and the
        // app icon as logo; the lambda parameter shadows the method parameter, and null views are
        // skipped.
        listOf(remoteViews, bigRemoteViews).forEach { remoteViews ->
            if (remoteViews == null) return@forEach
            remoteViews.setTextViewText(
                AndroidUtils.getViewId(context, "tv_description"),
                HtmlCompat.fromHtml(
                    LocalizedText.getText(context, "notiText" + type, languageCode),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )
            remoteViews.setImageViewResource(
                AndroidUtils.getViewId(context, "iv_logo"),
                AndroidUtils.getAppIcon(context)
            )
            // A null from isNewPushStyle counts as the old style; if several list entries share
            // the type, the image of the last one wins.
            if (SdkContext2.pushConfigure().isNewPushStyle() != true) {
                SdkContext2.pushConfigure().notificationPushList().forEach {
                    if (it.first == type) remoteViews.setImageViewResource(
                        AndroidUtils.getViewId(context, "iv_notification"),
                        it.second
                    )
                }
            }
        }

        if (remoteViews != null) {
            SdkContext2.pushConfigure().pushNotificationNormalBgRes()?.let { bgRes ->
                remoteViews.setImageViewResource(AndroidUtils.getViewId(context, "iv_bg"), bgRes)
            }
        }

        // In the old style the expanded view gets the app name, the matching entry's third field
        // as a localized button label, and the button background; in the new style it only gets
        // the type's picture here.
        bigRemoteViews?.apply {
            if (SdkContext2.pushConfigure().isNewPushStyle() != true) {
                bigRemoteViews.setTextViewText(
                    AndroidUtils.getViewId(context, "tv_app_name"),
                    AndroidUtils.getAppName(context)
                )
                SdkContext2.pushConfigure().notificationPushList().forEach {
                    if (it.first == type) bigRemoteViews.setTextViewText(
                        AndroidUtils.getViewId(context, "tv_btn"),
                        LocalizedText.getText(context, it.third, languageCode)
                    )
                }
                bigRemoteViews.setImageViewResource(
                    AndroidUtils.getViewId(context, "iv_btn"),
                    SdkContext2.pushConfigure().pushNotificationBtnBgRes()
                )
            } else {
                SdkContext2.pushConfigure().notificationPushList().forEach {
                    if (it.first == type) bigRemoteViews.setImageViewResource(
                        AndroidUtils.getViewId(context, "iv_notification"),
                        it.second
                    )
                }
            }

            SdkContext2.pushConfigure().pushNotificationBigBgRes()?.let { bgRes ->
                bigRemoteViews.setImageViewResource(AndroidUtils.getViewId(context, "iv_bg"), bgRes)
            }
        }
    }

    fun showNotification(
        context: Context,
        type: Int,
        channelId: String,
        channelName: String,
        pollingTriggerType: Int
    ) {
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        val remoteViews = RemoteViews(
            context.packageName, AndroidUtils.getLayoutId(
                context, SdkContext2.pushConfigure().pushNotificationNormalLayoutId()
            )
        )
        val bigRemoteViews = RemoteViews(
            context.packageName, AndroidUtils.getLayoutId(
                context, SdkContext2.pushConfigure().pushNotificationBigLayoutId()
            )
        )
        updateRemoteViews(context, type, remoteViews, bigRemoteViews)

        val intent = Intent()
        if (type != 0) intent.putExtra(
            "key_notification_type",
            type
        )
        intent.putExtra("key_polling_trigger_type", pollingTriggerType)
        intent.action = "custom." + context.packageName + ".action"
        intent.addCategory("android.intent.category.DEFAULT")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // FLAG_UPDATE_CURRENT makes a later notification of the same type replace the extras of
        // the existing PendingIntent instead of keeping the old ones.
        val contentPendingIntent = PendingIntent.getActivity(
            context,
            type,
            intent,
            AndroidUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        // The thousands digit of the type selects the tracked push category
        if (type != 0) when (type.div(1000)) {
            // E.g. 1005 / 1000 = 1 tracks s_rpush with the trigger type, 2010 gives s_condition
            // and 3001 gives s_time; types below 1000 or from 4000 up are not tracked.
            1 -> SdkContext2.tracker().track512("s_rpush", pollingTriggerType, type)
            2 -> SdkContext2.tracker().track512("s_condition", type)
            3 -> SdkContext2.tracker().track512("s_time", type)
            else -> {}
        }

        // Channels exist only on Android O and later; creating one again with an existing id does
        // not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager?.createNotificationChannel(channel)
        }

        // The collapsed layout is also used for heads-up display, and auto-cancel removes the
        // notification once its content intent is tapped.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(AndroidUtils.getAppIcon(context))
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(bigRemoteViews)
            .setCustomHeadsUpContentView(remoteViews)
            .setContentIntent(contentPendingIntent)
            .setAutoCancel(true).build()
        notificationManager?.notify(type, notification)
    }
}
