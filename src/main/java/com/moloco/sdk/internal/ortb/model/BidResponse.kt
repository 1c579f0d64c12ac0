package com.moloco.sdk.internal.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An OpenRTB bid response: its seat bids. */
@Serializable
class d(@SerialName("seatbid") private val seatBids: List<c>? = null) {
    fun a(): List<c>? = seatBids
}

/** A seat bid: its bids. */
@Serializable
class c(@SerialName("bid") private val bids: List<Bid>? = null) {
    fun a(): List<Bid>? = bids
}

/** A bid: its ad markup and its extension. */
@Serializable
class Bid(@SerialName("adm") private val adm: String? = null, @SerialName("ext") private val ext: f? = null) {
    fun a(): String? = adm
    fun e(): f? = ext
}

/** A bid's extension: the SDK's event URLs. */
@Serializable
class f(@SerialName("sdk_events") private val sdkEvents: l? = null) {
    fun c(): l? = sdkEvents
}

/** The SDK's event URLs: of a load that succeeded, and of one that failed. */
@Serializable
class l(@SerialName("load_success") private val loadSuccess: String? = null, @SerialName("load_failure") private val loadFailure: String? = null) {
    fun g(): String? = loadSuccess
    fun e(): String? = loadFailure
}
