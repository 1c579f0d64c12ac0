/*
 * Drives the notification module end to end under Robolectric: each test feeds an A/B group or
 * game settings through the bridges, sends the system broadcasts that trigger pushes, and reads
 * back the posted notifications, the started service and the names of tracked events. setUp resets
 * the module's static state and seeds the config loader's cache, so every test starts as a fresh
 * process would; tearDown closes any MainActivity a test launched. Notification text is checked by
 * inflating each RemoteViews.
 */
package com.quiz.lesad

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.chartboost.heliumsdk.impl.BaseEventHandler
import com.chartboost.heliumsdk.impl.EventBuilder
import com.chartboost.heliumsdk.impl.JsonConfigLoader
import com.chartboost.heliumsdk.impl.NotificationHelper
import com.chartboost.heliumsdk.impl.PermanentNotification
import com.chartboost.heliumsdk.impl.PushNotificationBridge
import com.chartboost.heliumsdk.impl.PushNotificationManager
import com.chartboost.heliumsdk.impl.PushPreferences
import com.chartboost.heliumsdk.impl.SdkManager2
import com.question.king.game.R
import com.quiz.lesad.questionking.WisdomService
import com.quiz.lesad.questionking.bridge.WisdomBridge
import com.quiz.lesad.questionking.bridge.WisdomUnityCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The notification module as MainApp starts it (WisdomNotificationServiceImpl registered for logger, tracker and
 * push config). The A/B group can't be fetched here (its address is hidden), so the tests hand it to
 * PushNotificationBridge.onAbCallback as MainApp's DataStore observer does on success.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The permanent notification's id: 10000 plus the package name's length, so a 20-character
     * name gives 10020.
     */
    private val permanentId get() = 10000 + app.packageName.length
    /**
     * Event names in the order they stop, filled by the listener that setUp adds.
     */
    private val tracked = mutableListOf<String>()
    /**
     * Set only by the click test, so tearDown can pause, stop and destroy that activity.
     */
    private var activity: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // The names of the events that the tracker sends (their values stand under hidden, empty keys).
        SdkManager2.peekInstance().adapter.eventDispatcher.addListener(object : BaseEventHandler() {
            // Only the stopped event's name is kept.
            override fun onStop(eventBuilder: EventBuilder<*>) {
                tracked += eventBuilder.name
            }
        })
        // The loader's default charset is hidden (empty), so it can't read raw/question_config: lend it the file, parsed,
        // where it keeps what it has read.
        JsonConfigLoader::class.java.getDeclaredField("jsonCache").apply { isAccessible = true }.get(null).let {
            (it as HashMap<String, JSONObject>)[R.raw.question_config.toString()] =
                JSONObject(app.resources.openRawResource(R.raw.question_config).reader().readText())
        }
        // The module's singletons outlive the last test's Application: each test is a new process for them.
        PushPreferences.getInstance(app).apply { clear(); commit() }
        // Resets four static fields by reflection: the two notification managers to null and the
        // two service flags to false; only the flag names start with s, which picks the value.
        listOf(PermanentNotification::class.java to "notificationManager", NotificationHelper::class.java to "notificationManager",
            PushNotificationManager::class.java to "serviceBound", PushNotificationManager::class.java to "serviceConnected")
            .forEach { (c, f) -> c.getDeclaredField(f).apply { isAccessible = true }.set(null, if (f.startsWith("s")) false else null) }
    }

    @After
    fun tearDown() {
        // Null when no activity was launched, so nothing is torn down.
        activity?.pause()?.stop()?.destroy()
    }

    @Test
    fun permanentNotificationRunsInTheForegroundWhenTheSwitchesAllow() {
        // Neither of the first two groups starts the service and each tracks perman_failed; the
        // third group only adds push_mcc and does start it.
        PushNotificationBridge.onAbCallback(app, """{"allpush_switch":1}""", false, false)
        PushNotificationBridge.onAbCallback(app, """{"allpush_switch":1,"push_vpn":1}""", true, true) // the host's MCC is 0
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(listOf("perman_failed", "perman_failed"), tracked)

        PushNotificationBridge.onAbCallback(app, """{"allpush_switch":1,"push_mcc":1,"push_vpn":1}""", true, true)
        val started = shadowOf(app).nextStartedService
        assertEquals(WisdomService::class.java.name, started.component!!.className)
        // The started intent goes into a real service instance, created and given one start
        // command, which posts the foreground notification.
        val service = Robolectric.buildService(WisdomService::class.java, started).create().startCommand(0, 1).get()

        val notification = notifications().getNotification(permanentId)
        // The ongoing flag keeps the notification from being swiped away, and it must be the one
        // the service runs in the foreground with.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(notification, shadowOf(service).lastForegroundNotification)
        assertEquals("Your balance: $0. Keep answering to earn more!", text(notification.contentView, R.id.tv_description))
        assertEquals("PLAY", text(notification.contentView, R.id.tv_btn_text))
        assertEquals("Question King", text(notification.contentView, R.id.tv_app_name))
        assertTrue(savedIntent(notification).getBooleanExtra("key_is_notification_click", false))
        assertEquals("s_perman", tracked.last())
    }

    @Test
    fun settingsFromTheGameChangeWhatTheNotificationsShow() {
        // The game's choices come before the group: Spanish texts, a placeholder whose two parts
        // fill in the balance and the remaining count, and 1001 as a blocked id.
        WisdomBridge.getInstance().changeLanguage("es")
        WisdomBridge.getInstance().changePermanentPlaceholder("$5-3")
        WisdomBridge.getInstance().setBlockIds("1001")
        PushNotificationBridge.onAbCallback(app, """{"allpush_switch":1,"customize_switch":1}""", true, false)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(Looper.getMainLooper()).idle()

        // 1001 is blocked, so only the 1002 push appears.
        assertNull(notifications().getNotification(1001))
        val push = notifications().getNotification(1002)
        assertEquals("Tus preguntas diarias están listas.", text(push.contentView, R.id.tv_description))
        assertEquals("ABRIR", text(push.bigContentView, R.id.tv_btn))

        // Creating the service builds the permanent notification, already in Spanish with the
        // placeholder's values.
        Robolectric.buildService(WisdomService::class.java, shadowOf(app).nextStartedService).create()
        val permanent = notifications().getNotification(permanentId)
        assertEquals("Tu saldo: $5. ¡Solo 3 preguntas más para el próximo premio!", text(permanent.contentView, R.id.tv_description))
    }

    @Test
    fun localPushesFollowTheIntervalsAndSwitchesOfTheListForm() {
        // The list form of the group: param_key and param_value pairs instead of one object.
        PushNotificationBridge.onAbCallback(app, """[{"param_key":"allpush_switch","param_value":1},
            {"param_key":"condition_switch","param_value":2},{"param_key":"rpush_2","param_value":60}]""", false, false)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1001), notifications().allNotifications.map { savedIntent(it).getIntExtra("key_notification_type", -1) })
        val push = notifications().getNotification(1001)
        assertEquals("A new quiz is waiting for you!", text(push.contentView, R.id.tv_description))
        assertEquals("PLAY", text(push.bigContentView, R.id.tv_btn))
        assertEquals("s_rpush", tracked.last())

        PushNotificationBridge.onAbCallback(app, """[{"param_key":"condition_switch","param_value":1}]""", false, false)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK)) // within rpush_1's 30 minutes
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT)) // within rpush_2's 60 seconds
        shadowOf(Looper.getMainLooper()).idle()
        // Only one more push goes out in this round, bringing s_rpush from one to two.
        assertEquals(2, tracked.count { it == "s_rpush" })
        assertEquals(2, savedIntent(notifications().getNotification(1002)).getIntExtra("key_polling_trigger_type", -1))
    }

    @Test
    fun clicksReachTheGameThroughMainActivityOnceItHasSetItsCallback() {
        // Posts a 1002 push directly, with no group, to get its click intent.
        NotificationHelper.showNotification(app, 1002, "push", "push", 2)
        val click = savedIntent(notifications().getNotification(1002))
        // The click intent resolves to MainActivity, so starting MainActivity with it replays a
        // tap.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(click, 0)!!.activityInfo.name)
        val clicked = mutableListOf<Int>()

        activity = Robolectric.buildActivity(MainActivity::class.java, click).setup()
        // c_rpush is tracked on launch, before the game has set a callback.
        assertEquals("c_rpush", tracked.last())
        WisdomBridge.getInstance().setCallback(WisdomUnityCallback { clicked += it })
        // Two seconds pass with the callback set but the main page not entered, and the click is
        // still held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(emptyList<Int>(), clicked)
        // Entering the main page releases the held click within a second.
        WisdomBridge.getInstance().setEnterMainPageCompleted()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(1002), clicked)

        // The permanent notification's click goes to the running activity as a new intent and
        // reaches the game as 0 without any idling.
        activity!!.newIntent(savedIntent(PermanentNotification.showNotification(app)!!))
        assertEquals("c_perman", tracked.last())
        assertEquals(listOf(1002, 0), clicked)
    }

    /**
     * Shadow of the system NotificationManager, which keeps each posted notification by id.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * The Intent inside a notification's PendingIntent, read through its shadow.
     */
    private fun savedIntent(notification: Notification) = shadowOf(notification.contentIntent).savedIntent

    /**
     * Inflates the RemoteViews into a throwaway FrameLayout parent and reads the TextView's text;
     * throws if the id is absent.
     */
    private fun text(views: RemoteViews, id: Int) = views.apply(app, FrameLayout(app)).findViewById<TextView>(id)!!.text.toString()
}
