package com.chartboost.heliumsdk.impl

class JobHolder(job: Reference<ImageRequest>) : Disposable {

    private val job: Reference<ImageRequest> = job
}
