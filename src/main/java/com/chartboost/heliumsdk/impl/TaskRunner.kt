/*
 * Runs posted tasks; callers may post from any thread.
 */
package com.chartboost.heliumsdk.impl

import androidx.annotation.AnyThread

interface TaskRunner {
    @AnyThread
    fun post(task: () -> Unit)
}
