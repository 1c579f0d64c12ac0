package com.chartboost.heliumsdk.impl

import android.content.Context
import com.texad.android.adapter.IIdentity

class DeviceIdentity : IIdentity {
    override fun getGaIdASynIfNeed(context: Context): String {
        return ConnectivityHelper.getGaId(context)
    }

    override fun getCompatAndroidId(context: Context): String {
        return ConnectivityHelper.getAndroidId(context)
    }
}
