package com.chartboost.heliumsdk.impl

internal interface JobScheduler2 : SchedulerBase, JobHandler {

    /**
     * Enqueues the given [Job].
     */
    fun enqueue(job: Job)

}
