/*
 * Extends AdLifecycleListener with six callbacks that each receive a Bundle; onError and onFailure
 * also carry an AdError.
 */
package com.chartboost.heliumsdk.impl

import android.os.Bundle

interface AdEventListener : AdLifecycleListener {
    fun onSuccess(bundle: Bundle)

    fun onStart(bundle: Bundle)

    fun onError(bundle: Bundle, error: AdError)

    fun onFailure(bundle: Bundle, error: AdError)

    fun onCancel(bundle: Bundle)

    fun onComplete(bundle: Bundle)
}
