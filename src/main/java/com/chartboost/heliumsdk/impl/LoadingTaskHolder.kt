/*
 * A contract for storing, reading back and clearing one loading Future.
 */
package com.chartboost.heliumsdk.impl

import java.util.concurrent.Future

internal interface LoadingTaskHolder {
    
    fun saveLoadingTask(task: Future<*>)

    fun getLoadingTask(): Future<*>?

    fun cleanLoadingTask()
}
