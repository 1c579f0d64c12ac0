/*
 * Process-wide singleton that holds the SDK's identity state (app id, package name, vuid, vToken,
 * bound uid) and opens web pages in ActionActivity. initialize must run first: it records the
 * application, starts advertising-id fetching and boots SdkBootstrap, and openWebUrl refuses to
 * work until then. Each openWebUrl resets retryCount, requests a token through the TokenStore and
 * launches the activity on the main thread. Failed token requests are retried by TokenCallback
 * until the limit, and then initListener gets the error.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.cloud.tmc.vuid.ui.activity.ActionActivity
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

object HeliumSdkManager {
    var config: com.chartboost.heliumsdk.impl.Callback4? = null

    // 上下文，生命周期更持久
    private lateinit var application: Application

    // 当前SDK的APPID
    private var appId: String? = null

    // 包名，为空时使用应用包名
    internal var packageName: String = ""

    // 当前vuid值
    internal var vuid: String = ""

    internal var suid: String = ""

    /**
     * Counts token failures since the last openWebUrl; it is shared by every TokenCallback
     * instance, not kept per callback.
     */
    private var retryCount = 0

    internal var bindingUid: String? = null
    internal var schemaUrl: String? = null
    private var initialized = false
    internal var vToken: String = ""

    var initListener: ResultListener? = null
    internal var pendingToken: String? = null
    internal var isReady: Boolean = false
    private val tokenProvider: TokenStore = VuidManager()

    internal var debugMode = false

    var sdkCallbacks: ActivityTracker2? = null

    // the event's channel type and the page-exposure callback of ActionActivity's bridge
    var channelType: String? = null
    var pageExposureListener: ((String?, String?) -> Unit)? = null


    fun fetchVToken(callback: LoginListener?) {
        val service = tokenProvider
        service.requestVuid(callback)
    }

    /**
     * Falls back to the stored "vTokenInfo" value only when the in-memory token is empty; the
     * stored value is not written back into vToken.
     */
    fun getVToken(): String {
        var token = vToken
        val isEmpty = token.isEmpty()
        if (isEmpty) {
            val sp = getStorage2()
            token = sp.getString("vTokenInfo", token)
        }
        return token
    }

    private fun showAppIdError(context: Application) {
        Toast.makeText(context, "Please set the appId", Toast.LENGTH_SHORT).show()
        ErrorReporter.log("Please set the appId")
    }

    private fun launchWebUrl(context: Context, webUrl: String) {
        val webIntent = Intent(context, ActionActivity::class.java)
        webIntent.putExtra("web_url", webUrl)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, webIntent)
    }

    @JvmStatic
    fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        // A null intent is dropped silently; otherwise the intent is passed to BrandSafetyUtils
        // before the activity starts.
        if (intent == null) {
            return
        }
        BrandSafetyUtils.detectAdClick(intent, "com.chartboost")
        context.startActivity(intent)
    }

    class TokenCallback(private val context: Context) : LoginListener {
        override fun onSuccess(token: String?, isNewLogin: Boolean) {
            initListener?.onSuccess()
        }

        override fun onFailure(code: Int, message: String?) {
            // Pre-increment: after openWebUrl sets retryCount to 0, failures one and two each
            // request the token again and the third reports the error, so there are at most three
            // requests.
            if (++retryCount < 3) {
                refreshToken(context)
                return
            }
            // The error path shows a Toast, so it is posted to the main thread.
            ThreadUtils.runOnMainThread {
                showError(code, message, context)
            }
        }

        private fun showError(code: Int, message: String?, context: Context) {
            ErrorReporter.log("$code $message")
            initListener?.onError(code, message)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun getVuid(): String {
        // Same fallback as getVToken: an empty in-memory vuid reads "vtoken_vuid" from storage,
        // defaulting to an empty string.
        if (vuid.isEmpty()) {
            val sp = getStorage2()
            return sp.getString("vtoken_vuid", "")
        }
        return vuid
    }

    fun getStorage2(): NamedPreferences {
        return NamedPreferences.getInstance("vuidSPUtils")
    }

    fun initialize(app: Application, appId: String?, packageName: String?, isPrivacyEnabled: Boolean) {
        // Set before the appId check, so a missing appId still counts as initialized; it only
        // triggers the error toast and log.
        this.initialized = true
        this.application = app
        AdvertisingIdFetcher.fetchInBackground(this.application)
        if (appId.isNullOrEmpty()) {
            ThreadUtils.runOnMainThread {
                showAppIdError(app)
            }
        }
        this.appId = appId
        // Example: passing null or "" uses the application's own package name.
        this.packageName = if (packageName.isNullOrEmpty()) app.packageName else packageName
        // Debug logging flags are applied only when isPrivacyEnabled is true.
        if (isPrivacyEnabled) {
            ErrorReporter.isSDKDebugLog = debugMode
            val holder = JsonPoster.Holder.poster
            val appLanguageName = LocaleUtils.getLanguage(this.application)
            holder.language = appLanguageName
            holder.enabled = debugMode
            FeatureFlags.setVerbose(debugMode)
        }
        SdkBootstrap.init(this.application, this.packageName, 4466, debugMode, false)
        SdkBootstrap.setDebugScene(debugMode)
        SdkBootstrap.setVerbose(debugMode)
    }

    fun getApplication(): Application = application

    fun getAppId(): String = appId ?: ""

    fun openWebUrl(context: Context, webUrl: String) {
        // Gives every page open a fresh retry budget.
        retryCount = 0
        if (!initialized) {
            Toast.makeText(context, "Please initialize first...", Toast.LENGTH_SHORT).show()
            ErrorReporter.log("Please initialize first...")
            return
        }
        // The page launch does not wait for the token result; both start here.
        refreshToken(context)
        ThreadUtils.runOnMainThread {
            launchWebUrl(context, webUrl)
        }
    }

    fun refreshToken(context: Context) {
        fetchVToken(TokenCallback(context))
    }

    // binds the host's account: the uid goes with the next login, the flag answers the web page
    fun login(uid: String, isLogined: Boolean) {
        bindingUid = uid
        isReady = isLogined
    }

    fun setVToken(vToken: String) {
        this.vToken = vToken
    }
}
