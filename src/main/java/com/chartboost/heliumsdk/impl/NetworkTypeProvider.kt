/*
 * Supplies the network type for INetworkUtils by returning NetworkUtils2's connection-type ID for
 * the given context.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import com.texad.android.adapter.INetworkUtils

class NetworkTypeProvider : INetworkUtils {
    override fun getNetworkType(context: Context): Int {
        return NetworkUtils2.getConnectionTypeId(context)
    }
}
