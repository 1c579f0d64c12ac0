package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.chartboost.heliumsdk.impl.AndroidUtils
import com.chartboost.heliumsdk.impl.NotificationHelper
import com.chartboost.heliumsdk.impl.PushConfig
import com.chartboost.heliumsdk.impl.PushNotificationManager
import com.chartboost.heliumsdk.impl.PushPreferences
import com.chartboost.heliumsdk.impl.SdkContext2
import java.util.Calendar

/**
 * Posts the local pushes through [NotificationHelper], within the A/B config ([PushConfig]): on the
 * minute tick a polling push every rpush_1 minutes and the timed pushes at the host's hours; on unlock
 * and on the home key, when condition_switch is on, a push after rpush_2 / rpush_3 seconds.
 */
object NotificationPushScheduler {
    /** Trigger types: what a push of notificationPushList was posted on (key_polling_trigger_type). */
    const val TRIGGER_POLLING = 1
    const val TRIGGER_UNLOCK = 2
    const val TRIGGER_HOME = 3

    private var registeredOn: Context? = null

    fun registerTimeReceiver(context: Context) {
        val app = context.applicationContext
        if (registeredOn === app) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_TIME_TICK -> {
                        onTrigger(context, TRIGGER_POLLING)
                        onTimingTick(context)
                    }
                    Intent.ACTION_USER_PRESENT -> onTrigger(context, TRIGGER_UNLOCK)
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS ->
                        if (intent.getStringExtra("reason") == "homekey") onTrigger(context, TRIGGER_HOME)
                }
            }
        }
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        ContextCompat.registerReceiver(app, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        registeredOn = app
    }

    private fun canPush(context: Context): Boolean =
        PushConfig.isAllPushSwitch && AndroidUtils.isSdkFeatureEnabled(context) && AndroidUtils.hasInstallIntervalPassed(context)

    private fun onTrigger(context: Context, trigger: Int) {
        if (!canPush(context) || (trigger != TRIGGER_POLLING && !PushConfig.isConditionSwitch)) return
        // A host that needs one interval for all scenes gets the polling one, unless sce_switch gives each scene its own.
        val scene = if (SdkContext2.pushConfigure().isNeedUseSameInterval() != true || PushConfig.isSceSwitch) trigger else TRIGGER_POLLING
        val now = System.currentTimeMillis()
        val last = when (scene) {
            TRIGGER_UNLOCK -> PushNotificationManager.getScreenOnNotificationMillis(context)
            TRIGGER_HOME -> PushNotificationManager.getHomePushNotificationMillis(context)
            else -> PushNotificationManager.getStepNotificationMillis(context)
        }
        val interval = when (scene) {
            TRIGGER_UNLOCK -> PushConfig.rpush2Interval
            TRIGGER_HOME -> PushConfig.rpush3Interval
            else -> PushConfig.rpush1Interval
        }
        if (now - last < interval) return
        val type = nextPushType(context) ?: return
        show(context, type, trigger)
        when (scene) {
            TRIGGER_UNLOCK -> PushNotificationManager.setScreenOnNotificationMillis(context, now)
            TRIGGER_HOME -> PushNotificationManager.setHomePushNotificationMillis(context, now)
            else -> PushNotificationManager.setStepNotificationMillis(context, now)
        }
    }

    /** The pushes of notificationPushList in turn, less the ids that the game blocked. */
    private fun nextPushType(context: Context): Int? {
        val blocked = PushNotificationManager.getBlockPushIds(context)
        val types = SdkContext2.pushConfigure().notificationPushList().map { it.first }.filter { it !in blocked }
        if (types.isEmpty()) return null
        val prefs = PushPreferences.getInstance(context)
        val index = prefs.getInt("key_push_index", 0)
        prefs.putInt("key_push_index", index + 1)
        return types[index % types.size]
    }

    /** Timed pushes: each id once at the latest of its hours (12.5 is 12:30) that has come today. */
    private fun onTimingTick(context: Context) {
        val hourList = SdkContext2.pushConfigure().timingPushHourList() ?: return
        if (!PushConfig.isTimeSwitch || !canPush(context)) return
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val blocked = PushNotificationManager.getBlockPushIds(context)
        val prefs = PushPreferences.getInstance(context)
        hourList.forEach { (timingId, hours) ->
            val due = hours.map { calendar.timeInMillis + (it * 3_600_000).toLong() }.filter { it <= now }.maxOrNull()
            val key = PushNotificationManager.getTimingLastPushKey(timingId)
            if (due == null || timingId in blocked || prefs.getLong(key, 0) >= due) return@forEach
            show(context, timingId, -1)
            prefs.putLong(key, now)
        }
    }

    private fun show(context: Context, type: Int, trigger: Int) {
        SdkContext2.logger().business("展示通知栏：$type，触发类型：$trigger")
        NotificationHelper.showNotification(
            context, type, "${context.packageName}.push.channel.id", "${context.packageName}.push.channel.name", trigger
        )
    }
}
