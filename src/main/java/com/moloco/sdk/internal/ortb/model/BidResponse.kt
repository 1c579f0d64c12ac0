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

/** A bid: its ad markup, its extension, its billing notice URL and its price. */
@Serializable
class Bid(
    @SerialName("adm") private val adm: String? = null,
    @SerialName("ext") private val ext: f? = null,
    @SerialName("burl") private val burl: String? = null,
    @SerialName("price") private val price: Float? = null,
) {
    fun a(): String? = adm
    fun e(): f? = ext
    fun c(): String? = burl
    fun g(): Float? = price
}

/** A bid's extension: the SDK's event URLs and the player's options. */
@Serializable
class f(@SerialName("sdk_events") private val sdkEvents: l? = null, @SerialName("player") private val player: i? = null) {
    fun c(): l? = sdkEvents
    fun a(): i? = player
}

/** The player's options: what its completion sends. */
@Serializable
class i(@SerialName("completion") private val completion: a? = null) {
    fun a(): a? = completion
}

/** A completion's notice: sent on a completed show, on a skipped one too when [e] says so, to [c]. */
@Serializable
class a(
    @SerialName("on_complete") private val onComplete: Boolean = false,
    @SerialName("on_skip") private val onSkip: Boolean = false,
    @SerialName("url") private val url: String? = null,
) {
    fun a(): Boolean = onComplete
    fun e(): Boolean = onSkip
    fun c(): String? = url
}

/** The SDK's event URLs: of a load that succeeded, and of one that failed; of a show, a failed show, a click, a hide. */
@Serializable
class l(
    @SerialName("load_success") private val loadSuccess: String? = null,
    @SerialName("load_failure") private val loadFailure: String? = null,
    @SerialName("show_success") private val showSuccess: String? = null,
    @SerialName("show_failure") private val showFailure: String? = null,
    @SerialName("click") private val click: String? = null,
    @SerialName("ad_hidden") private val adHidden: String? = null,
) {
    fun g(): String? = loadSuccess
    fun e(): String? = loadFailure
    fun k(): String? = showSuccess
    fun i(): String? = showFailure
    fun a(): String? = click
    fun c(): String? = adHidden
}
