package com.chartboost.heliumsdk.impl

import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** The load policy of `AdCacheManager` and the show policies over `AdStorage`, as coded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class AdPoliciesTest {
    private lateinit var app: Context

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        startAdSdk(app)
    }

    private fun unit(id: String, status: Int = 1, policy: AdUnitConfig.AdPolicyConfig? = AdUnitConfig.AdPolicyConfig()) =
        AdUnitState().apply {
            setAdUnitId(id)
            setAdFormat(SessionHolder.INTERSTITIAL)
            policy?.let { setConfigEntity(AdUnitConfig(id, "", "", "", "", status, id, "", "", "", "", emptyList(), it)) }
        }

    /** The device answers connected: the hidden permission granted and a connectivity service under the hidden name. */
    private fun lendNetwork() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            requestedPermissions = arrayOf("")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        }
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext).setSystemService("", cm)
    }

    private fun refusal(unit: AdUnitState): Int? {
        val listener = RecordingAdListener()
        val loads = AdCacheManager.tryLoadAd(unit, listener, 0)
        return if (loads) null else listener.errors.single().errorCode
    }

    @Test
    fun aLoadIsRefusedAsCoded() {
        assertEquals(LoadErrors.NO_NETWORK.errorCode, refusal(unit("unit-a")))
        lendNetwork()
        assertEquals(LoadErrors.ADCFG_ERROR.errorCode, refusal(unit("unit-b", policy = null)))
        assertEquals(LoadErrors.ALL_ERROR.errorCode, refusal(unit("unit-c", status = 0)))
        // The cooldown (reqCdT) is not reached: a recorded load time goes through TimeUtils.isDateAfter, whose
        // date pattern and separator are hidden (it throws on the empty parts; README).
        // More shown requests than reqMaxT are refused (the count shares the time's hidden key: no time is kept).
        val busy = unit("unit-e", policy = AdUnitConfig.AdPolicyConfig(reqMaxT = 2))
        repeat(4) { AdCacheManager.incrementRequestCount("unit-e") } // counted from -1: 3
        assertEquals(null, refusal(unit("unit-f")))
        assertEquals(LoadErrors.CCTL_ERROR.errorCode, refusal(busy))
    }

    @Test
    fun aUnitBlockedForRecentShowsShowsAgainAfterItsCooldown() {
        val fn = AdUnitController(app)
        val policy = AdUnitConfig.AdPolicyConfig(fnMaxC = 3, fnReqCdT = 5)
        repeat(3) { fn.onAdShown("show-e") }
        assertEquals(1, fn.evaluateMonitor("show-e", policy))
        fn.adStorage.setBlockTime("show-e", System.currentTimeMillis() - 6 * 60_000L)
        assertEquals(0, fn.evaluateMonitor("show-e", policy))
    }

    @Test
    fun theAdmPolicyAnswersNotBlockedAfterItsCooldown() {
        val adm = AdCacheManager2(app)
        repeat(3) { adm.onAdShown("show-g") }
        assertEquals(1, adm.configureFromMonitor("show-g", AdUnitConfig.AdPolicyConfig(admMaxC = 3)))
        adm.adStorage.setBlockTime("show-g", System.currentTimeMillis() - 6 * 60_000L)
        assertEquals(0, adm.evaluateMonitor("show-g", null))
    }

    @Test
    fun showPoliciesBlockAndTheAdSourceGivesAnotherUnit() {
        val fn = AdUnitController(app)
        // Too many recent shows.
        repeat(3) { fn.onAdShown("show-a") }
        assertEquals(1, fn.evaluateMonitor("show-a", AdUnitConfig.AdPolicyConfig(fnMaxC = 3)))

        // Above the click rate a block begins; within its cooldown the unit stays blocked, after it not.
        val rate = AdUnitConfig.AdPolicyConfig(fnMaxC = 100, fnRecentC = 2, fnClickR = 50, fnReqCdT = 5)
        repeat(2) { fn.onAdShown("show-b") }
        fn.onAdClicked("show-b")
        assertEquals(2, fn.evaluateMonitor("show-b", rate))
        repeat(2) { fn.onAdShown("show-b") }
        assertEquals(2, fn.evaluateMonitor("show-b", rate))
        fn.adStorage.setBlockTime("show-b", System.currentTimeMillis() - 6 * 60_000L)
        assertEquals(0, fn.evaluateMonitor("show-b", rate))

        // AdCacheManager2 applies the adm limits to the same counters (both files have the hidden name).
        repeat(3) { fn.onAdShown("show-a") }
        assertEquals(1, AdCacheManager2(app).configureFromMonitor("show-a", AdUnitConfig.AdPolicyConfig(admMaxC = 3)))

        // The ad source: with the fn policy blocking a unit, its placements ask for the unit's nofnAdm id.
        AdSourceManager.getInstance().recordConfig(app, "show-c", AdUnitConfig.AdPolicyConfig(fnMaxC = 1, nofnAdm = "unit-other"))
        fn.onAdShown("show-c")
        val ad = BiddingAd("show-c", "Unit", "", "network", JSONObject().put("", "zone-1"))
        assertEquals("unit-other", ad.resolvePayload())
        assertTrue(AdSourceManager.getInstance().isBlocked("show-c"))
        assertFalse(AdSourceManager.getInstance().isBlocked("show-d"))
    }
}
