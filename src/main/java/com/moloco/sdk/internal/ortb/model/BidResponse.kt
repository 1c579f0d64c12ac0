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

/** A bid: its ad markup. */
@Serializable
class Bid(@SerialName("adm") private val adm: String? = null) {
    fun a(): String? = adm
}
