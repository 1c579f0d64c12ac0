/*
 * Shows a full-screen web page whose address comes from the "web_url" intent extra, gives it a
 * JavaScript bridge named "login", and sends one load-timing event per screen. createBinding must
 * run first: it registers the bridge and the default web view client on ActionWebView and builds
 * the view binding. initView then reads flags from the URL, wires the chrome client and token
 * listener, starts the timer and loads the page. The load outcome is written into loadResult and
 * loadEndTime by the chrome client (100% progress) or by the inner web view client (main-frame
 * error), and uploadVuidEvent reports it once, at the latest from onDestroy. A global layout
 * listener pads the content view by the keyboard height, and after a stop and resume the screen
 * refetches the token and reloads when a new login happened.
 */
package com.cloud.tmc.vuid.ui.activity

import tmc.vuid.base.ui.activity.BaseActivity
import tmc.vuid.base.ui.databinding.ActivityActionVuidBinding

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import com.chartboost.heliumsdk.impl.BarUtils
import com.chartboost.heliumsdk.impl.ClipboardHelper
import com.chartboost.heliumsdk.impl.ErrorReporter
import com.chartboost.heliumsdk.impl.HeliumSdkManager
import com.chartboost.heliumsdk.impl.JsBridge
import com.chartboost.heliumsdk.impl.LoginListener
import com.chartboost.heliumsdk.impl.ResultListener
import com.chartboost.heliumsdk.impl.ShareUtils
import com.chartboost.heliumsdk.impl.ThreadUtils
import com.chartboost.heliumsdk.impl.TrackEvent
import com.chartboost.heliumsdk.impl.ViewUtils
import com.chartboost.heliumsdk.impl.VuidWebViewClient
import com.cloud.tmc.vuid.R
import com.cloud.tmc.vuid.ui.view.StatusLayout
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager
import com.safedk.android.utils.Logger
import com.tmc.webview.ActionWebView

import kotlin.properties.Delegates

class ActionActivity : BaseActivity() {
    /**
     * Set in initView from the intent and overwritten by shouldOverrideUrlLoading; the notNull
     * delegate throws if it is read before initView.
     */
    private var webUrl: String by Delegates.notNull()
    /**
     * Assigned in initView from the binding that createBinding built; reading it earlier throws
     * IllegalStateException.
     */
    private var binding: ActivityActionVuidBinding by Delegates.notNull()
    private var webView: ActionWebView? = null

    private val statusSuccess = 1
    private val statusTimeout = 2

    /**
     * 0 means neither success nor timeout was recorded, and uploadVuidEvent reports that case as a
     * manual exit.
     */
    private var loadResult = 0
    /**
     * Epoch milliseconds. The event's dur is loadEndTime minus startTime, or now minus startTime
     * when no result was recorded.
     */
    private var loadEndTime: Long = 0
    private var startTime: Long = 0
    /**
     * Guards uploadVuidEvent, so the event is sent at most once per screen instance.
     */
    private var reported = false
    /**
     * Name of a page JavaScript function, called with no arguments once the clipboard holds
     * clipCode.
     */
    private var clipJs: String? = null
    private var clipCode: String? = null
    /**
     * Baseline hidden height, no taller than the status and navigation bars combined, kept by
     * adjustPaddingForKeyboard and subtracted from later keyboard heights.
     */
    private var invisibleHeight = 0
    /**
     * Set in onStop, so the next onResume refetches the token.
     */
    private var needReload = false
    private var pageTitle = ""
    /**
     * False when the URL carries isBackPage=false; back then closes the screen instead of walking
     * the web history.
     */
    private var backPageEnabled = true
    private var currentUrl: String? = ""
    // the page shown, for the bridge's thread: set as the screen loads and as each main-frame page starts
    @Volatile
    private var pageUrl: String? = null

    /**
     * Fires on the next clipboard change. If the clipboard text equals clipCode, it calls the page
     * function named by clipJs. It removes itself either way, so each copyCode call gets at most
     * one callback.
     */
    private val clipListener = object : ClipboardManager.OnPrimaryClipChangedListener {
        override fun onPrimaryClipChanged() {
            if (ClipboardHelper.getText() == clipCode) {
                clipJs?.let {
                    webView?.loadUrl("javascript:${it}()")
                }
            }
            ClipboardHelper.removeListener(this)
        }
    }

    /**
     * Marks reported first, so later calls from progress, error or onDestroy only log. Status is 1
     * for success and 0 otherwise, with error "timeout" or "manual".
     */
    private fun uploadVuidEvent() {
        if (reported) {
            ErrorReporter.log("Athena repeat upload...")
            return
        }
        reported = true
        val bundle = Bundle()
        bundle.putLong("event_ts", startTime)
        bundle.putString("vuid", HeliumSdkManager.getVuid())
        var duration: Long
        if (loadResult == statusSuccess) {
            bundle.putInt("status", 1)
            duration = loadEndTime
        } else if (loadResult == statusTimeout) {
            bundle.putInt("status", 0)
            bundle.putString("error", "timeout")
            duration = loadEndTime
        } else {
            bundle.putInt("status", 0)
            bundle.putString("error", "manual")
            duration = System.currentTimeMillis()
        }
        // Example: startTime 1000 and loadEndTime 3500 give dur 2500. With no result, closing at
        // 9000 gives dur 8000.
        duration -= startTime
        bundle.putLong("dur", duration)
        bundle.putString("url", currentUrl)
        bundle.putString("channel_type", HeliumSdkManager.channelType)
        TrackEvent("sunnbird_vuid_request", 4466).withParams(bundle, null).send()
    }

    /**
     * Reports the event even when the page never finished. It then drops the global init listener
     * before the web view is torn down.
     */
    override fun onDestroy() {
        uploadVuidEvent()
        HeliumSdkManager.initListener = null
        super.onDestroy()
        webView?.apply {
            stopLoading()
            clearHistory()
            webChromeClient = null
            removeAllViews()
            destroy()
        }
    }

    override fun createBinding(): ViewBinding {
        // The bridge is registered on ActionWebView itself rather than on an instance, before the
        // layout is inflated. The bridge object captures this activity.
        ActionWebView.addJavascriptInterface("login", object : JsBridge() {
            @JavascriptInterface
            override fun getSystemInfo(): String? {
                return ""
            }

            @JavascriptInterface
            fun getToken(): String? {
                // only a page of the origin (scheme, host, port) that the screen was opened with gets the token
                val opened = Uri.parse(intent.getStringExtra("web_url") ?: "")
                val page = Uri.parse(pageUrl ?: "")
                // Uri.getPort is -1 when no port is written, so an explicit ":443" does not match
                // an address without a port. Hosts compare case-insensitively, and a null pageUrl
                // parses to an empty URI that fails the check.
                if (page.scheme != opened.scheme || !page.host.equals(opened.host, true) || page.port != opened.port) {
                    return ""
                }
                return HeliumSdkManager.getVToken()
            }

            @JavascriptInterface
            fun shareBySchemaUrl(schema: String?) {
                // Bridge methods are called on a WebView background thread, so UI work is posted
                // to the main thread.
                ThreadUtils.runOnMainThread {
                    ShareUtils.share(this@ActionActivity, schema)
                }
            }

            @JavascriptInterface
            fun setStatusBarColor(color: String?) {
                ThreadUtils.runOnMainThread {
                    try {
                        // parseColor throws on strings it cannot parse; the catch reports the
                        // error and leaves the bars unchanged.
                        val statusColor = Color.parseColor(color)
                        val lightColor = ShareUtils.isLightColor(statusColor)
                        BarUtils.setLightStatusBar(this@ActionActivity, lightColor)
                        val window = this@ActionActivity.window
                        BarUtils.setStatusBarColor(window, statusColor)
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }

            @JavascriptInterface
            override fun goBack() {
                // Same rule as onBackPressed: step back in history when allowed and possible,
                // otherwise finish the screen.
                ThreadUtils.runOnMainThread {
                    var enabled = false
                    if (backPageEnabled) {
                        webView?.let {
                            if (it.canGoBack()) {
                                it.goBack()
                                enabled = true
                            }
                        }
                    }
                    if (!enabled) {
                        finish()
                    }
                }
            }

            @JavascriptInterface
            fun copyCode(code: String, js: String) {
                ThreadUtils.runOnMainThread {
                    clipCode = code
                    clipJs = js
                    // The listener is added before setText, so it observes the change that this
                    // copy causes.
                    ClipboardHelper.addListener(clipListener)
                    ClipboardHelper.setText(code)
                }
            }

            @JavascriptInterface
            fun nativeDoTask(ty: Int, data: String?) {
                ThreadUtils.runOnMainThread {
                    // 1: open the page in the app, 2: open it in the browser, 3: share it
                    when (ty) {
                        1 -> {
                            data?.let {
                                HeliumSdkManager.openWebUrl(this@ActionActivity, it)
                            }
                        }
                        2 -> {
                            try {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(data)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // NEW_TASK is added to the intent. A failure such as no app able
                                // to handle the URI is caught and reported.
                                this@ActionActivity.safedkStartActivity(intent)
                            } catch (e: Exception) {
                                ErrorReporter.report(e)
                            }
                        }
                        3 -> {
                            ShareUtils.share(this@ActionActivity, data)
                        }
                    }
                }
            }

            @JavascriptInterface
            fun openNewWebView(url: String?) {
                // An empty or null URL is dropped on the bridge thread without posting anything.
                if (url.isNullOrEmpty()) {
                    return
                }
                ThreadUtils.runOnMainThread {
                    HeliumSdkManager.openWebUrl(this@ActionActivity, url)
                }
            }

            @JavascriptInterface
            fun getPageExposureInfo(pageName: String?, channelCode: String?) {
                // Runs directly on the bridge thread, not the main thread. The listener receives
                // both values as given, nulls included.
                HeliumSdkManager.pageExposureListener?.invoke(pageName, channelCode)
            }
        })

        ActionWebView.setDefaultWebViewClient(ActionWebViewClient(this))
        val rootView = layoutInflater.inflate(R.layout.activity_action_vuid, null, false)

        // viewId holds the last id looked up, so when any lookup returns null the exception below
        // names that view.
        var viewId = R.id.btn_back
        val btnBack = rootView.findViewById<ImageView>(viewId)
        if (btnBack != null) {
            viewId = R.id.layout_content
            val layoutContent = rootView.findViewById<StatusLayout>(viewId)
            if (layoutContent != null) {
                viewId = R.id.layout_header
                val layoutHeader = rootView.findViewById<FrameLayout>(viewId)
                if (layoutHeader != null) {
                    val layoutBody = rootView as LinearLayout
                    viewId = R.id.progress_bar
                    val progressBar = rootView.findViewById<ProgressBar>(viewId)
                    if (progressBar != null) {
                        viewId = R.id.tv_title
                        val tvTitle = rootView.findViewById<TextView>(viewId)
                        if (tvTitle != null) {
                            viewId = R.id.web_view
                            val webView = rootView.findViewById<ActionWebView>(viewId)
                            if (webView != null) {
                                // The root LinearLayout fills both the root slot and the
                                // layoutBody slot.
                                return ActivityActionVuidBinding(layoutBody, btnBack, layoutContent, layoutHeader, layoutBody, progressBar, tvTitle, webView)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = getViewBinding() as ActivityActionVuidBinding
        val window = window
        setupKeyboardListener(window)
        // A missing extra becomes "", which is still loaded.
        webUrl = intent.getStringExtra("web_url") ?: ""
        val params = binding.layoutHeader.layoutParams as LinearLayout.LayoutParams
        val statusHeight = ViewUtils.getStatusBarHeight(this)
        params.setMargins(0, statusHeight, 0, 0)
        // The flags are plain substring checks on the whole URL, e.g. "...?isNativeHeader=true"
        // shows the native header.
        if (webUrl.contains("isNativeHeader=true")) {
            val headerLayout = binding.layoutHeader
            val headerLayoutParams = headerLayout.layoutParams as LinearLayout.LayoutParams
            headerLayoutParams.setMargins(0, statusHeight, 0, 0)
            headerLayout.visibility = View.VISIBLE
        } else {
            binding.layoutHeader.visibility = View.GONE
            // With the header hidden, the body is padded by the status bar height so the page
            // starts below the status bar.
            binding.layoutBody.setPadding(0, statusHeight, 0, 0)
            binding.root.setBackgroundColor(Color.WHITE)
        }
        if (webUrl.contains("isBackPage=false")) {
            backPageEnabled = false
        }
        if (!webUrl.contains("isNativeLoading=false")) {
            binding.progressBar.visibility = View.VISIBLE
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        val webView = binding.webView
        this.webView = webView
        // Returning true consumes long clicks, so the WebView's own long-press handling does not
        // run.
        webView.setOnLongClickListener {
            ErrorReporter.log("long click")
            true
        }
        // Global SDK hook, cleared in onDestroy. An error shows "code,message" and closes the
        // screen; success calls the page's tokenSuccess().
        HeliumSdkManager.initListener = object : ResultListener {
            override fun onError(code: Int, message: String?) {
                ErrorReporter.log("javascript:tokenError")
                ThreadUtils.runOnMainThread {
                    Toast.makeText(HeliumSdkManager.getApplication(), "$code,$message", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }

            override fun onSuccess() {
                ThreadUtils.runOnMainThread {
                    ErrorReporter.log("javascript:tokenSuccess")
                    this@ActionActivity.webView?.loadUrl("javascript:tokenSuccess()")
                }
            }
        }
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.progress = newProgress
                // Only the first 100% counts, and not after an error has marked a timeout. Every
                // 100% hides the bar again after 300 ms.
                if (newProgress == 100) {
                    if (!reported && loadResult != statusTimeout) {
                        currentUrl = view.url
                        loadEndTime = System.currentTimeMillis()
                        loadResult = statusSuccess
                        uploadVuidEvent()
                    }
                    ThreadUtils.runDelayed({
                        binding.progressBar.visibility = View.GONE
                    }, 300L)
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                val url = view.url
                if (title.isNotEmpty() && (url == null || !url.contains(title))) {
                    pageTitle = title
                }
            }
        })
        // Taken just before loadUrl, so dur measures from the start of the load.
        startTime = System.currentTimeMillis()
        currentUrl = webUrl
        // Set before loadUrl, so getToken has an origin to check before onPageStarted fires.
        pageUrl = webUrl
        webView.loadUrl(webUrl)
    }

    /**
     * Inflates the reload view into the status layout once and reuses it on later calls. Each call
     * installs the given listener.
     */
    fun showStatusLayout(listener: StatusLayout.ReloadListener) {
        binding.layoutContent.apply {
            if (contentContainer == null) {
                contentContainer = LayoutInflater.from(context)
                    .inflate(R.layout.view_status_reload, this, false) as ViewGroup
                mBtnReload = contentContainer?.findViewById(R.id.btn_reload)
                mBtnReload?.setOnClickListener(reloadClickListener)
                addView(contentContainer)
            }
            if (!isContainerVisible) {
                mBtnReload?.visibility = if (reloadListener == null) View.INVISIBLE else View.VISIBLE
                contentContainer?.visibility = View.VISIBLE
            }
            setOnReloadListener(listener)
        }
    }

    /**
     * Treats only heights above status plus navigation bar as hidden. Example: bars 60 and 120
     * give a threshold of 180, so 800 is returned as 800 and 150 as 0.
     */
    private fun getContentInvisibleHeight(window: Window): Int {
        val view = window.findViewById<View>(android.R.id.content) ?: return 0
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        Log.d("KeyboardUtils", "getContentViewInvisibleHeight: " + (view.bottom - r.bottom))
        val invisibleHeight = Math.abs(view.bottom - r.bottom)
        return if (invisibleHeight > (ViewUtils.getStatusBarHeight(this) + BarUtils.getNavigationBarHeight(this))) invisibleHeight else 0
    }

    private fun setupKeyboardListener(window: Window) {
        try {
            // Clears bit 16, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window
            // does not resize for the keyboard; the padding listener below adjusts instead.
            window.setSoftInputMode(window.attributes.softInputMode and 16.inv())
            val content = window.findViewById<FrameLayout>(android.R.id.content)!!
            val contentView = content.getChildAt(0)
            val paddingDown = contentView.paddingBottom
            // A one-element array lets the layout lambda keep the last hidden height across calls.
            val contentViewInvisibleHeightPre = intArrayOf(getContentInvisibleHeight(window))
            // Runs on every layout pass; adjustPaddingForKeyboard does nothing unless the hidden
            // height changed.
            content.viewTreeObserver.addOnGlobalLayoutListener {
                adjustPaddingForKeyboard(this@ActionActivity, window, contentViewInvisibleHeightPre, contentView as View, paddingDown)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    override fun onBackPressed() {
        var enabled = false
        if (backPageEnabled) {
            webView?.let {
                if (it.canGoBack()) {
                    it.goBack()
                    enabled = true
                }
            }
        }
        if (!enabled) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after an onStop. The reload happens only when fetchVToken reports a new login,
        // and a failure is ignored.
        if (needReload) {
            needReload = false
            HeliumSdkManager.fetchVToken(object : LoginListener {
                override fun onSuccess(token: String?, isNewLogin: Boolean) {
                    if (isNewLogin) {
                        ThreadUtils.runOnMainThread {
                            webView?.reload()
                        }
                    }
                }

                override fun onFailure(code: Int, message: String?) {
                }
            })
        }
    }

    override fun onStop() {
        super.onStop()
        needReload = true
    }

    companion object {

        /**
         * Recomputes the bottom padding when the content's hidden height changes. A decor gap up
         * to the bars' height is stored as a baseline and adds nothing. A larger gap adds its size
         * minus that baseline.
         */
        private fun adjustPaddingForKeyboard(
            activity: ActionActivity,
            window: Window,
            contentViewInvisibleHeightPre: IntArray,
            contentView: View,
            paddingDown: Int
        ) {
            val invisibleHeight = activity.getContentInvisibleHeight(window)
            if (contentViewInvisibleHeightPre[0] != invisibleHeight) {
                val paddingStart = contentView.paddingLeft
                val paddingTop = contentView.paddingTop
                val paddingEnd = contentView.paddingRight
                val decorView = window.decorView
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)
                Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.bottom - r.bottom))
                var height = Math.abs(decorView.bottom - r.bottom)
                // Example: bars 60 and 120 with a gap of 120 store 120 and pad by 0. A later gap
                // of 920 pads by paddingDown plus 800.
                if (height <= BarUtils.getNavigationBarHeight(activity) + ViewUtils.getStatusBarHeight(activity)) {
                    activity.invisibleHeight = height
                    height = 0
                } else {
                    height -= activity.invisibleHeight
                }
                contentView.setPadding(paddingStart, paddingTop, paddingEnd, paddingDown + height)
                contentViewInvisibleHeightPre[0] = invisibleHeight
            }
        }

        /**
         * Drops a null intent; otherwise the intent passes through BrandSafetyUtils.detectAdClick
         * before it is started.
         */
        private fun Context.safedkStartActivity(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            BrandSafetyUtils.detectAdClick(intent, "com.chartboost")
            startActivity(intent)
        }
    }

    /**
     * Inner class, so its callbacks can read and write the activity's load state, binding and web
     * view.
     */
    inner class ActionWebViewClient(context: Activity) : VuidWebViewClient(context) {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageUrl = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            Logger.d("Chartboost|SafeDK: Execution> Lcom/cloud/tmc/vuid/ui/activity/ActionActivity\$OvzgN8Tv;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V")
            CreativeInfoManager.onWebViewPageFinished("com.chartboost", view, url)
            (this@ActionActivity.getViewBinding() as? ActivityActionVuidBinding)?.tvTitle?.text = pageTitle
            val statusLayout = binding.layoutContent
            // Hides the reload container once a page finishes, including a reload started from
            // that container.
            if (statusLayout.isContainerVisible) {
                statusLayout.contentContainer?.apply {
                    if (statusLayout.isContainerVisible) {
                        visibility = View.INVISIBLE
                    }
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Only webUrl changes here; getToken checks against the intent extra, not this value.
            this@ActionActivity.webUrl = url ?: ""
            return super.shouldOverrideUrlLoading(view, url)
        }

        private fun reloadAfterError() {
            showStatusLayout(object : StatusLayout.ReloadListener {
                override fun onReload(layout: StatusLayout) {
                    webView?.reload()
                }
            })
        }

        private fun reloadAfterRequestError() {
            showStatusLayout(object : StatusLayout.ReloadListener {
                override fun onReload(layout: StatusLayout) {
                    webView?.reload()
                }
            })
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // From API 23 the request-based overload below also receives main-frame errors, so
            // this older one acts only on earlier versions.
            if (Build.VERSION.SDK_INT >= 23) {
                return
            }
            loadResult = statusTimeout
            loadEndTime = System.currentTimeMillis()
            uploadVuidEvent()
            ThreadUtils.runDelayed({
                reloadAfterError()
            }, 200L)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            if (request == null) {
                return
            }
            // Only main-frame errors mark a timeout and show the reload view; sub-resource
            // failures are ignored.
            if (request.isForMainFrame) {
                loadResult = statusTimeout
                loadEndTime = System.currentTimeMillis()
                uploadVuidEvent()
                // The reload view appears 200 ms later through showStatusLayout.
                ThreadUtils.runDelayed({
                    reloadAfterRequestError()
                }, 200L)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            CreativeInfoManager.onResourceLoaded("com.chartboost", view, url)
        }

        /**
         * Passes the base client's response through CreativeInfoManager and returns whatever it
         * gives back.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return CreativeInfoManager.onWebViewResponseWithHeaders("com.chartboost", view, request,
                super.shouldInterceptRequest(view, request))
        }

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            return CreativeInfoManager.onWebViewResponse("com.chartboost", url, super.shouldInterceptRequest(view, url))
        }
    }
}
