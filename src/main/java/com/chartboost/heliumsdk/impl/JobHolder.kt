/*
 * Wraps a deferred image request so that destroy cancels it.
 */
package com.chartboost.heliumsdk.impl

import coil.request.ImageResult
import kotlinx.coroutines.Deferred

class JobHolder(job: Deferred<ImageResult>) : Disposable {

    private val job: Deferred<ImageResult> = job

    override fun destroy() {
        job.cancel()
    }
}
