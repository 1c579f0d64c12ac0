/*
 * Tracks changes in network connectivity and passes them on to registered callbacks. A single
 * lazily created instance, reached through getInstance, holds the listener list. init stores the
 * context and registers a NetworkChangeReceiver for one broadcast action. Each broadcast makes the
 * receiver check NetworkUtils2.isNetworkAvailable and push the result through notifyListeners on
 * that same instance, so listeners added before init hear nothing until init has run.
 */
package com.chartboost.heliumsdk.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.internal.connection.StringFog

class ConnectivityMonitor private constructor() {
    /**
     * Copy-on-write list: notifyListeners loops over a snapshot, so a listener added during a
     * callback does not disturb the loop that is running.
     */
    private val listeners: MutableList<BooleanCallback> = CopyOnWriteArrayList()

    private var receiver : NetworkChangeReceiver? = null
    private var context: Context? = null
    fun init(context: Context?): ConnectivityMonitor? {
        this.context = context
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringFog.decrypt(""))
        receiver = NetworkChangeReceiver()
        this.context!!.registerReceiver(receiver,intentFilter)
        return getInstance()
    }
    /**
     * contains uses equals, so a callback added twice stays in the list once and is called once
     * per change.
     */
    fun addListener(listener: BooleanCallback) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun notifyListeners(isConnected: Boolean) {
        if (listeners.size > 0) {
            for (listener in listeners) {
                listener.onResult(isConnected)
            }
        }
    }

    private class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isOnline = NetworkUtils2.isNetworkAvailable(context)
            val connectionType = NetworkUtils2.getConnectionType(context)
            // The receiver is a nested class with no outer reference, so it reaches the shared
            // instance through InstanceProvider.
            InstanceProvider.getInstance().notifyListeners(isOnline)
        }
    }

    companion object InstanceProvider {
        init {
            // The decrypted value is discarded.
            StringFog.decrypt("")
        }

        private val instanceLazy = lazy { ConnectivityMonitor() }

        fun getInstance(): ConnectivityMonitor {
            return instanceLazy.value
        }
    }
}
