/*
 * Parks one coroutine until another caller wakes it. The waiter puts a fresh job in one atomic
 * slot and joins it while its condition holds, and a waker swaps the slot to null and completes
 * that job.
 */
package com.chartboost.heliumsdk.impl

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class SuspensionGate {

    @Volatile
    private var suspension: Any? = null

    companion object {
        private val suspensionUpdater = AtomicReferenceFieldUpdater
            .newUpdater(SuspensionGate::class.java, Any::class.java, "suspension")
    }

    /**
     * @return true if [sleepCondition] was met and it suspended until resumed
     */
    private suspend fun suspendIfSleeping(sleepCondition: () -> Boolean): Boolean {
        val job = Job()
        // This fails when a job is already pending, so a second waiter returns false at once
        // instead of replacing the first.
        return if (suspensionUpdater.compareAndSet(this, null, job)) {
            if (sleepCondition()) {
                job.join()
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    fun resumeSuspension(cause: Throwable?) {
        val removedSuspension =
            suspensionUpdater.getAndSet(this, null) as CompletableJob? ?: return
        if (cause != null) {
            removedSuspension.completeExceptionally(cause)
        } else {
            removedSuspension.complete()
        }
    }

    /**
     * Suspends while [sleepCondition] holds until resumed; otherwise clears any pending suspension.
     */
    suspend fun awaitSleepCondition(sleepCondition: () -> Boolean) {
        // This also runs when the condition was false, clearing the job that suspendIfSleeping
        // left in the slot.
        if (!suspendIfSleeping(sleepCondition)) {
            wakeUp()
        }
    }

    fun wakeUp() {
        (suspensionUpdater.getAndSet(this, null) as CompletableJob?)?.complete()
    }
}
