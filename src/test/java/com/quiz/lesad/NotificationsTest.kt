package com.quiz.lesad

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.chartboost.heliumsdk.impl.ComponentProvider
import com.chartboost.heliumsdk.impl.NotificationHelper
import com.chartboost.heliumsdk.impl.PermanentNotification
import com.chartboost.heliumsdk.impl.PushNotificationBridge
import com.chartboost.heliumsdk.impl.PushNotificationConfig
import com.chartboost.heliumsdk.impl.PushPreferences
import com.chartboost.heliumsdk.impl.tb
import com.chartboost.heliumsdk.impl.w31
import com.chartboost.heliumsdk.impl.yc
import com.question.king.game.R
import com.quiz.lesad.questionking.WisdomService
import com.quiz.lesad.questionking.bridge.WisdomBridge
import com.quiz.lesad.questionking.bridge.WisdomUnityCallback
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import java.time.Duration

/** The notification module, joined as MainApp joins it: the registry holds the module under its four keys. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsTest {
    private lateinit var app: Application
    private val module = Module()
    private val permanentId get() = 10000 + app.packageName.length

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        listOf(tb::class.java, yc::class.java, PushNotificationConfig::class.java, ComponentProvider::class.java)
            .forEach { w31.Oj.OvzgN8Tv(it as Class<Any>, module) }
        WisdomBridge.init(app)
        PushNotificationBridge.initApplication(app)
        // Each test has a new Application: drop what the singletons kept from the last one.
        PushPreferences.getInstance(app).apply { clear(); commit() }
        listOf(PermanentNotification::class.java, NotificationHelper::class.java)
            .forEach { it.getDeclaredField("notificationManager").apply { isAccessible = true }.set(null, null) }
    }

    @Test
    fun permanentNotificationRunsInTheForegroundWhenTheSwitchesAllow() {
        PushNotificationBridge.onAbCallback(app, """{"allpush_switch":1}""", false, false)
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(listOf("perman_failed", 2), module.events.last())
        PushNotificationBridge.onAbCallback(app, """{"allpush_switch":1,"push_vpn":1}""", true, true) // the host's MCC is 0
        assertEquals(listOf("perman_failed", 4), module.events.last())

        PushNotificationBridge.onAbCallback(app, """{"allpush_switch":1,"push_mcc":1,"push_vpn":1}""", true, true)
        val started = shadowOf(app).nextStartedService
        assertEquals(WisdomService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(WisdomService::class.java, started).create().startCommand(0, 1).get()

        val notification = notifications().getNotification(permanentId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(notification, shadowOf(service).lastForegroundNotification)
        assertEquals("Your balance: $0. Keep answering to earn more!", text(notification.contentView, R.id.tv_description))
        assertEquals("PLAY", text(notification.contentView, R.id.tv_btn_text))
        assertEquals("Question King", text(notification.contentView, R.id.tv_app_name))
        assertTrue(savedIntent(notification).getBooleanExtra("key_is_notification_click", false))
    }

    @Test
    fun settingsFromTheGameChangeWhatTheNotificationsShow() {
        WisdomBridge.getInstance().changeLanguage("es")
        WisdomBridge.getInstance().changePermanentPlaceholder("$5-3")
        WisdomBridge.getInstance().setBlockIds("1001")
        PushNotificationBridge.onAbCallback(app, """{"allpush_switch":1,"customize_switch":1}""", false, false)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(notifications().getNotification(1001))
        val push = notifications().getNotification(1002)
        assertEquals("Tus preguntas diarias están listas.", text(push.contentView, R.id.tv_description))
        assertEquals("ABRIR", text(push.bigContentView, R.id.tv_btn))

        Robolectric.buildService(WisdomService::class.java).create()
        val permanent = notifications().getNotification(permanentId)
        assertEquals("Tu saldo: $5. ¡Solo 3 preguntas más para el próximo premio!", text(permanent.contentView, R.id.tv_description))
    }

    @Test
    fun localPushesFollowTheIntervalsAndSwitchesOfTheListForm() {
        PushNotificationBridge.onAbCallback(app, """[{"param_key":"allpush_switch","param_value":1},
            {"param_key":"condition_switch","param_value":2},{"param_key":"rpush_2","param_value":60}]""", false, false)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1001), notifications().allNotifications.map { savedIntent(it).getIntExtra("key_notification_type", -1) })
        val push = notifications().getNotification(1001)
        assertEquals("A new quiz is waiting for you!", text(push.contentView, R.id.tv_description))
        assertEquals("PLAY", text(push.bigContentView, R.id.tv_btn))
        assertEquals(listOf("s_rpush", 1, 1001), module.events.last())

        PushNotificationBridge.onAbCallback(app, """[{"param_key":"condition_switch","param_value":1}]""", false, false)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK)) // within rpush_1's 30 minutes
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT)) // within rpush_2's 60 seconds
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("s_rpush", 1, 1001), listOf("s_rpush", 2, 1002)), module.events.filter { it[0] == "s_rpush" })
        assertEquals(2, savedIntent(notifications().getNotification(1002)).getIntExtra("key_polling_trigger_type", -1))
    }

    @Test
    fun aClickReachesTheGameOnceItHasSetItsCallbackAndShowsItsMainPage() {
        NotificationHelper.showNotification(app, 1002, "push", "push", 2)
        val click = savedIntent(notifications().getNotification(1002))
        val clicked = mutableListOf<Int>()
        PushNotificationBridge.onGameMainPageLeft()

        PushNotificationBridge.handleIntent(click, true)
        assertEquals(listOf("c_rpush", 2, 1002), module.events.last())
        WisdomBridge.getInstance().setCallback(WisdomUnityCallback { clicked += it })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(emptyList<Int>(), clicked)

        WisdomBridge.getInstance().setEnterMainPageCompleted()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(1002), clicked)

        PushNotificationBridge.handleIntent(Intent().putExtra("key_is_notification_click", true), true)
        assertEquals(listOf("c_perman"), module.events.last())
        assertEquals(listOf(1002, 0), clicked)
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun savedIntent(notification: Notification) = shadowOf(notification.contentIntent).savedIntent

    private fun text(views: android.widget.RemoteViews, id: Int) =
        views.apply(app, FrameLayout(app)).findViewById<TextView>(id)!!.text.toString()

    /** What MainApp registers: WisdomNotificationServiceImpl's answers, with the tracker recording its events. */
    private class Module : tb, yc, PushNotificationConfig, ComponentProvider {
        val events = mutableListOf<List<Any?>>()
        override fun business(info: String) {}
        override fun error(info: String) {}
        override fun test(info: String) {}
        override fun track512(eventName: String) { events += listOf(eventName) }
        override fun track512(eventName: String, ebKey1: Any?) { events += listOf(eventName, ebKey1) }
        override fun track512(eventName: String, ebKey1: Any, ebKey2: Any) { events += listOf(eventName, ebKey1, ebKey2) }
        override fun isNewPushStyle() = false
        override fun isNeedUseSameInterval() = false
        override fun floatPushLayoutId() = ""
        override fun permanentNotificationLayoutId() = "notification_permanent_yesno"
        override fun permanentNotificationBgRes() = R.drawable.bg_question_notification
        override fun permanentPlaceHolderDefaultText() = "$0-1"
        override fun permanentNotificationBtnBgRes() = R.drawable.bg_btn_permanent_question
        override fun pushNotificationNormalLayoutId() = "notification_normal_yesno"
        override fun pushNotificationNormalBgRes() = R.drawable.bg_question_push_notification
        override fun pushNotificationBigLayoutId() = "notification_big_yesno"
        override fun pushNotificationBigBgRes() = R.drawable.bg_big_question_notification
        override fun pushNotificationBtnBgRes() = R.drawable.bg_btn_push_question
        override fun timingPushHourList(): Map<Int, List<Float>>? = null
        override fun notificationPushList() =
            listOf(Triple(1001, R.drawable.push_1001_question, "PLAY"), Triple(1002, R.drawable.push_1002_question, "OPEN"))
        override fun getJson(context: Context): String =
            JSONObject(context.resources.openRawResource(R.raw.question_config).reader().readText()).optString("language")
        override fun notificationService(): Class<*> = WisdomService::class.java
        override fun floatActivity(): Class<*>? = null
    }
}
