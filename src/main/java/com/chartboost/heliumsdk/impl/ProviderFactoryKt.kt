/*
 * Wraps the given activity in an ActivityScreenProvider, returned as an ExternalLinkHandler.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity

fun create(activity: Activity): ExternalLinkHandler {
    return ActivityScreenProvider(activity)
}
