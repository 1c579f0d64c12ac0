package com.chartboost.heliumsdk.impl

/** Tracker service of the module registry: tracks an event with up to two typed values. */
interface TrackerService {
    fun track512(eventName: String)

    fun track512(eventName: String, ebKey1: Any?)

    fun track512(eventName: String, ebKey1: Any, ebKey2: Any)
}
