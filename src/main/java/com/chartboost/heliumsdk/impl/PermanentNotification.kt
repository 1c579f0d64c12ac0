/*
 * Builds and posts an ongoing, non-cancelable notification with a custom RemoteViews layout filled
 * with localized text, app branding and configured backgrounds. Each call rebuilds the views and
 * posts under the same id, so it refreshes the shown notification rather than adding another.
 * Tapping it launches an activity through an implicit intent derived from the package name. The
 * built Notification is returned, or null after any Throwable, which is logged.
 */
package com.chartboost.heliumsdk.impl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat

object PermanentNotification {
    /**
     * Fetched only on the first call and kept, so the tracking event next to it fires once per
     * lifetime of this object.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Replaced on every call, so each posted notification uses freshly set views.
     */
    private var remoteViews: RemoteViews? = null

    fun showNotification(context: Context): Notification? {
        return try {
            if (notificationManager == null) {
                notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                SdkContext2.tracker().track512("s_perman")
            }
            remoteViews = RemoteViews(
                context.packageName, AndroidUtils.getLayoutId(
                    context, SdkContext2.pushConfigure().permanentNotificationLayoutId()
                )
            )

            // 1.更新文案
            val languageCode = PushPreferences.getInstance(context).getString(
                "key_notification_language_code",
                AndroidUtils.safeLanguage
            )
            // A dash-separated list of values to substitute into the description, stored in
            // preferences with a configured default.
            val originalPlaceHolder = PushPreferences.getInstance(context).getString(
                "key_permanent_placeholder_text",
                SdkContext2.pushConfigure().permanentPlaceHolderDefaultText() ?: ""
            )
            // Empty pieces are dropped, which shifts indices: "a--b" gives ["a", "b"], so
            // {placeholder0} becomes a and {placeholder1} becomes b.
            var placeHolderStr =
                originalPlaceHolder.split("-").filter { it.isNotEmpty() }.toMutableList()
            // The customize switch selects which localized text key is used for the description.
            var content = LocalizedText.getText(
                context,
                if (PushConfig.isCustomizeSwitch) "residentText1" else "residentText",
                languageCode
            )
            placeHolderStr.forEachIndexed { index, placeholder ->
                content = content.replace("{placeholder$index}", placeholder)
            }
            // Parsed as legacy-mode HTML, so markup in the localized text is rendered as styling.
            remoteViews?.setTextViewText(
                AndroidUtils.getViewId(context, "tv_description"),
                HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
            remoteViews?.setTextViewText(
                AndroidUtils.getViewId(context, "tv_btn_text"), LocalizedText.getText(
                    context, "residentBtnText", languageCode
                )
            )

            // 1.更新 UI
            remoteViews?.setImageViewResource(
                AndroidUtils.getViewId(context, "iv_logo"), AndroidUtils.getAppIcon(context)
            )
            remoteViews?.setTextViewText(
                AndroidUtils.getViewId(context, "tv_app_name"), AndroidUtils.getAppName(context)
            )
            remoteViews?.setImageViewResource(
                AndroidUtils.getViewId(context, "iv_bg"), SdkContext2.pushConfigure().permanentNotificationBgRes()
            )
            remoteViews?.setImageViewResource(
                AndroidUtils.getViewId(context, "iv_btn"), SdkContext2.pushConfigure().permanentNotificationBtnBgRes()
            )

            // 2.点击跳转事件
            val intent = Intent()
            intent.putExtra("key_is_notification_click", true)
            // No component is set; the target is whichever activity declares this package-specific
            // action with the default category.
            intent.action = "custom." + context.packageName + ".action"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Request code 8888 is fixed and FLAG_UPDATE_CURRENT is applied, so repeated calls
            // update the same PendingIntent with the current extras.
            val activityIntent = PendingIntent.getActivity(
                context,
                8888, intent,
                AndroidUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
            )

            // 3.初始化 NotificationChannel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android O; the id is the same one passed to the builder
                // below, so the notification lands in this channel.
                val channel = NotificationChannel(
                    "${context.packageName}.permanent.channel.id",
                    "${context.packageName}.permanent.channel.name",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager?.createNotificationChannel(channel)
            }

            // 4.初始化 notification
            val notification =
                NotificationCompat.Builder(context, "${context.packageName}.permanent.channel.id")
                    .setSmallIcon(AndroidUtils.getAppIcon(context))
                    .setCustomContentView(remoteViews).setCustomHeadsUpContentView(remoteViews)
                    .setCustomBigContentView(remoteViews).setContent(remoteViews)
                    .setContentIntent(activityIntent).setAutoCancel(false).setOnlyAlertOnce(true)
                    .setOngoing(true).build()

            // 5.展示 notification
            notificationManager?.notify(
                10000 + context.packageName.length,
                notification
            )
            notification
        } catch (throwable: Throwable) {
            // Catches Errors as well as Exceptions; callers must handle the null result.
            SdkContext2.logger().business("常驻通知栏加载异常：${throwable.message}")
            null
        }
    }
}
