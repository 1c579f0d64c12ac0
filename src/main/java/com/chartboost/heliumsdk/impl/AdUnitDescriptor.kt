package com.chartboost.heliumsdk.impl

/** An ad unit as the loaders and listeners name it: its id, name and format. */
interface AdUnitDescriptor {
    fun getAdUnitId(): String
    fun getAdUnitName(): String
    fun getAdFormat(): SessionHolder
}
