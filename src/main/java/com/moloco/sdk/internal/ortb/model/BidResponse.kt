package com.moloco.sdk.internal.ortb.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.chartboost.heliumsdk.impl.defaultModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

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

/**
 * The player's options: its skip and close buttons, progress bar, mute, replay and CTA buttons and icon, whether
 * its controls show, and what its completion sends. A close or mute button left out is the default model's.
 */
@Serializable
class i(
    @SerialName("skip_button") private val skipButton: n? = null,
    @SerialName("close_button") private val closeButton: n = defaultModel.c(),
    @SerialName("progress_bar") private val progressBar: j? = null,
    @SerialName("mute_button") private val muteButton: h = defaultModel.g(),
    @SerialName("replay_button") private val replayButton: k? = null,
    @SerialName("cta_button") private val ctaButton: e? = null,
    @SerialName("show_controls") private val showControls: Boolean = true,
    @SerialName("completion") private val completion: a? = null,
    @SerialName("vast_icon") private val vastIcon: o? = null,
) {
    fun m(): n? = skipButton
    fun c(): n = closeButton
    fun i(): j? = progressBar
    fun g(): h = muteButton
    fun k(): k? = replayButton
    fun e(): e? = ctaButton
    fun q(): Boolean = showControls
    fun a(): a? = completion
    fun o(): o? = vastIcon
}

/** A control's horizontal place. */
@Serializable
enum class g { Start, Left, Center, End, Right }

/** A control's vertical place. */
@Serializable
enum class p { Top, Center, Bottom }

/** A countdown button (skip or close): its delay in seconds, padding, side, place, background and icon colours. */
@Serializable
class n(
    @SerialName("delay_seconds") private val delaySeconds: Int,
    @SerialName("padding") private val padding: Int,
    @SerialName("size") private val size: UInt,
    @SerialName("horizontal_alignment") private val horizontalAlignment: g,
    @SerialName("vertical_alignment") private val verticalAlignment: p,
    @SerialName("background_color") @Serializable(ColorSerializer::class) private val backgroundColor: Color,
    @SerialName("icon_color") @Serializable(ColorSerializer::class) private val iconColor: Color? = null,
) {
    fun e(): Int = delaySeconds
    fun k(): Int = padding
    fun c(): UInt = size
    fun i(): g = horizontalAlignment
    fun m(): p = verticalAlignment
    fun g(): Color = backgroundColor
    fun a(): Color? = iconColor
}

/** The progress bar: its padding, place and colour. */
@Serializable
class j(
    @SerialName("padding") private val padding: Int,
    @SerialName("horizontal_alignment") private val horizontalAlignment: g,
    @SerialName("vertical_alignment") private val verticalAlignment: p,
    @SerialName("color") @Serializable(ColorSerializer::class) private val color: Color,
) {
    fun e(): Int = padding
    fun c(): g = horizontalAlignment
    fun g(): p = verticalAlignment
    fun a(): Color = color
}

/** The mute button: whether the video starts muted, its padding, place, background, side and icon colour. */
@Serializable
class h(
    @SerialName("start_muted") private val startMuted: Boolean,
    @SerialName("padding") private val padding: Int,
    @SerialName("horizontal_alignment") private val horizontalAlignment: g,
    @SerialName("vertical_alignment") private val verticalAlignment: p,
    @SerialName("background_color") @Serializable(ColorSerializer::class) private val backgroundColor: Color,
    @SerialName("size") private val size: UInt? = null,
    @SerialName("icon_color") @Serializable(ColorSerializer::class) private val iconColor: Color? = null,
) {
    fun i(): Boolean = startMuted
    fun k(): Int = padding
    fun g(): g = horizontalAlignment
    fun m(): p = verticalAlignment
    fun e(): Color = backgroundColor
    fun c(): UInt? = size
    fun a(): Color? = iconColor
}

/** The replay button: its place, padding, background, side and icon colour. */
@Serializable
class k(
    @SerialName("horizontal_alignment") private val horizontalAlignment: g,
    @SerialName("vertical_alignment") private val verticalAlignment: p,
    @SerialName("padding") private val padding: Int,
    @SerialName("background_color") @Serializable(ColorSerializer::class) private val backgroundColor: Color,
    @SerialName("size") private val size: UInt? = null,
    @SerialName("icon_color") @Serializable(ColorSerializer::class) private val iconColor: Color? = null,
) {
    fun g(): g = horizontalAlignment
    fun k(): p = verticalAlignment
    fun i(): Int = padding
    fun e(): Color = backgroundColor
    fun c(): UInt? = size
    fun a(): Color? = iconColor
}

/** The CTA button: its place, padding, text and its colour, background colour and second line. */
@Serializable
class e(
    @SerialName("horizontal_alignment") private val horizontalAlignment: g,
    @SerialName("vertical_alignment") private val verticalAlignment: p,
    @SerialName("padding") private val padding: Int,
    @SerialName("text_color") @Serializable(ColorSerializer::class) private val textColor: Color,
    @SerialName("text") private val text: String,
    @SerialName("color") @Serializable(ColorSerializer::class) private val color: Color? = null,
    @SerialName("label") private val label: String? = null,
) {
    fun e(): g = horizontalAlignment
    fun m(): p = verticalAlignment
    fun i(): Int = padding
    fun k(): Color = textColor
    fun c(): String = text
    fun a(): Color? = color
    fun g(): String? = label
}

/** The VAST icon's place and padding. */
@Serializable
class o(
    @SerialName("horizontal_alignment") private val horizontalAlignment: g,
    @SerialName("vertical_alignment") private val verticalAlignment: p,
    @SerialName("padding") private val padding: Int,
) {
    fun a(): g = horizontalAlignment
    fun e(): p = verticalAlignment
    fun c(): Int = padding
}

/** A colour written as "#RRGGBB" or "#AARRGGBB". */
internal object ColorSerializer : KSerializer<Color> {
    override val descriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Color = Color(android.graphics.Color.parseColor(decoder.decodeString()))
    override fun serialize(encoder: Encoder, value: Color) = encoder.encodeString("#%08X".format(value.toArgb()))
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
