package com.chartboost.heliumsdk.impl

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/** Tells whether this process is the app's main process, whose name is the package name. */
object ProcessUtils {
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processName = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return processName == null || processName == context.packageName
    }
}
