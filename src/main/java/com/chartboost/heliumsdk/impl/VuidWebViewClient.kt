package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.webkit.WebViewClient

/** The vuid screen's web client, made with its activity. */
open class VuidWebViewClient(protected val activity: Activity) : WebViewClient()
