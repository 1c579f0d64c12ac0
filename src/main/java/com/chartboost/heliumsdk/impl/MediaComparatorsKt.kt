package com.chartboost.heliumsdk.impl

import java.util.Comparator
import kotlin.math.abs

/**
 Utility class for comparing creative objects and media files.
 */
private val typeRankComparator = Comparator<MediaResource> { mr1, mr2 -> compareTypeRank(mr1, mr2) }
/**
 * Companion ads are ordered only by their resource's type rank, best first.
 */
private val companionAdComparator = Comparator<VastCompanionAd> { ad1, ad2 -> compareCompanionAdsByType(ad1, ad2) }

/**
 * @param value The MediaResource to be ranked by type.
 * @return The rank of the type where higher is better.
 */
private fun typeRank(value: MediaResource) = when (value) {
    is MediaResource.Static -> {
        // Order is Html 4, JS static 3, other static 2, IFrame 1.
        if (value.content.creativeType == CreativeType.JS) 3 else 2
    }
    is MediaResource.IFrame -> 1
    is MediaResource.Html -> 4
}

/**
 * Compare two [MediaResource]s by resource type
 */
private fun compareTypeRank(
    mr1: MediaResource,
    mr2: MediaResource
): Int {
    // Arguments are swapped so higher ranks sort first: compare(Html, IFrame) is 1.compareTo(4) =
    // -1, putting Html ahead.
    val r1 = typeRank(mr2)
    val r2 = typeRank(mr1)
    return r1.compareTo(r2)
}

/**
 * Returns a [Comparator] for [MediaResource]s.
 */
internal fun getTypeRankComparator(): Comparator<MediaResource> = typeRankComparator

/**
 * Returns a [Comparator] for creatives.
 */
internal fun createCreativeComparator(
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Comparator<Candidate> = SizeComparator(targetWidthPx, targetHeightPx)

/**
 * Returns a [Comparator] for [VastCompanionAd]s.
 */
internal fun getCompanionAdComparator(): Comparator<VastCompanionAd> = companionAdComparator

/**
 * Compare two [VastCompanionAd]s by resource type
 */
private fun compareCompanionAdsByType(
    ad1: VastCompanionAd,
    ad2: VastCompanionAd
) = typeRankComparator.compare(ad1.resource, ad2.resource)

/**
 * Returns a [Comparator] for [MediaFile]s.
 */
internal fun createMediaFileComparator(
    targetFileSizeInMegabytes: Double,
    adDurationMillis: Long?,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Comparator<MediaFile> = MediaFileComparator(
    targetFileSizeInMegabytes,
    adDurationMillis,
    targetWidthPx,
    targetHeightPx
)

/**
 * Tally up the category wins for a pair of media files.
 */
internal fun countMediaWins(
    mf1: MediaFile,
    mf2: MediaFile,
    targetFileSizeInMegabytes: Double,
    adDurationMillis: Long?,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Pair<Int, Int> = tallyMediaWins(
    mf1,
    mf2,
    targetFileSizeInMegabytes,
    adDurationMillis,
    targetWidthPx,
    targetHeightPx
)

/**
 * Tally up the category wins for a pair of creatives.
 */
internal fun countCreativeWins(
    c1: Candidate,
    c2: Candidate,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Pair<Int, Int> = tallyCreativeWins(c1, c2, targetWidthPx, targetHeightPx)

/**
 * Calculates the number of wins in each category comparing two creative objects.
 */
private fun tallyCreativeWins(
    c1: Candidate,
    c2: Candidate,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Pair<Int, Int> {
    // Each category may award a win to both, one or neither, so the totals need not add up to the
    // number of categories.
    var mf1Wins = 0
    var mf2Wins = 0

    // For each category count the wins
    fun winner(catWinners: Pair<Boolean, Boolean>) {
        if (catWinners.first) mf1Wins++
        if (catWinners.second) mf2Wins++
    }
    winner(compareCreativeAreas(c1, c2, targetWidthPx, targetHeightPx))
    winner(compareAspectRatios(c1, c2, targetWidthPx, targetHeightPx))
    winner(compareTypePresence(c1, c2))
    return Pair(mf1Wins, mf2Wins)
}

/**
 * Calculates the number of wins in each category comparing two media files.
 */
private fun tallyMediaWins(
    mf1: MediaFile,
    mf2: MediaFile,
    targetFileSizeInMegabytes: Double,
    adDurationMillis: Long?,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Pair<Int, Int> {
    var mf1Wins = 0
    var mf2Wins = 0

    // For each category count the wins
    fun winner(catWinners: Pair<Boolean, Boolean>) {
        if (catWinners.first) mf1Wins++
        if (catWinners.second) mf2Wins++
    }
    winner(compareMediaAreas(mf1, mf2, targetWidthPx, targetHeightPx))
    winner(compareMediaAspectRatios(mf1, mf2, targetWidthPx, targetHeightPx))
    winner(compareFileSizes(mf1, mf2, targetFileSizeInMegabytes, adDurationMillis))
    return Pair(mf1Wins, mf2Wins)
}

/**
 * Each creative that has at least one resource accepted by [SpecificTypeFilter] wins.
 */
private fun compareTypePresence(
    c1: Candidate,
    c2: Candidate
): Pair<Boolean, Boolean> {
    // A single static resource is enough for a win; both or neither may win.
    val c1HasType = c1.resources.any(SpecificTypeFilter)
    val c2HasType = c2.resources.any(SpecificTypeFilter)
    return Pair(c1HasType, c2HasType)
}

/**
 * Compare a pair of media files based on the target file size.
 */
private fun compareFileSizes(
    mf1: MediaFile,
    mf2: MediaFile,
    targetFileSizeInMegabytes: Double,
    adDurationMillis: Long?
): Pair<Boolean, Boolean> {
    val mf1FileSize = estimateFileSize(mf1, adDurationMillis)
    val mf2FileSize = estimateFileSize(mf2, adDurationMillis)

    // Signed distance from the target in MB; a negative value means smaller than the target.
    val mf1Coef = if (mf1FileSize == null) null else mf1FileSize - targetFileSizeInMegabytes
    val mf2Coef = if (mf2FileSize == null) null else mf2FileSize - targetFileSizeInMegabytes

    return compareCoefficients(mf1Coef, mf2Coef)
}

/**
 * Compare two creatives by area.
 */
private fun compareCreativeAreas(
    c1: Candidate,
    c2: Candidate,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Pair<Boolean, Boolean> {
    val aw = c1.width
    val ah = c1.height
    val bw = c2.width
    val bh = c2.height

    val mf1Coef = areaDiff(aw, ah, targetWidthPx, targetHeightPx)
    val mf2Coef = areaDiff(bw, bh, targetWidthPx, targetHeightPx)

    return compareCoefficients(mf1Coef, mf2Coef)
}

/**
 * Compare two media files by area.
 */
private fun compareMediaAreas(
    mf1: MediaFile,
    mf2: MediaFile,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Pair<Boolean, Boolean> {
    val aw = mf1.width
    val ah = mf1.height
    val bw = mf2.width
    val bh = mf2.height

    val mf1Coef = areaDiff(aw, ah, targetWidthPx, targetHeightPx)
    val mf2Coef = areaDiff(bw, bh, targetWidthPx, targetHeightPx)

    return compareCoefficients(mf1Coef, mf2Coef)
}

/**
 * Returns null if any size is null or zero. Example: 320x480 against target 300x250 gives 153600 -
 * 75000 = 78600.
 */
private fun areaDiff(aw: Int?, ah: Int?, targetWidthPx: Int?, targetHeightPx: Int?) =
    if (aw == null || aw == 0 || ah == null || ah == 0 || targetWidthPx == null || targetWidthPx == 0 || targetHeightPx == null || targetHeightPx == 0) null
    else aw.toDouble() * ah - (targetWidthPx.toDouble() * targetHeightPx)

private fun aspectRatioDiff(aw: Int?, ah: Int?, targetWidthPx: Int?, targetHeightPx: Int?) =
    if (aw == null || aw == 0 || ah == null || ah == 0 || targetWidthPx == null || targetWidthPx == 0 || targetHeightPx == null || targetHeightPx == 0) null
    else aw.toDouble() / ah - (targetWidthPx.toDouble() / targetHeightPx)

/**
 * Compare a pair of creatives according to which matches the target size aspect ratio most closely.
 */
private fun compareAspectRatios(
    c1: Candidate,
    c2: Candidate,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Pair<Boolean, Boolean> {
    val mf1Coef = aspectRatioDiff(c1.width, c1.height, targetWidthPx, targetHeightPx)
    val mf2Coef = aspectRatioDiff(c2.width, c2.height, targetWidthPx, targetHeightPx)

    return compareCoefficients(mf1Coef, mf2Coef)
}

/**
 * Compare two media files by aspect ratio.
 */
private fun compareMediaAspectRatios(
    mf1: MediaFile,
    mf2: MediaFile,
    targetWidthPx: Int?,
    targetHeightPx: Int?
): Pair<Boolean, Boolean> {
    val mf1Coef = aspectRatioDiff(mf1.width, mf1.height, targetWidthPx, targetHeightPx)
    val mf2Coef = aspectRatioDiff(mf2.width, mf2.height, targetWidthPx, targetHeightPx)

    return compareCoefficients(mf1Coef, mf2Coef)
}

/**
 * Check the differences in the creative coefs and return a winner depending on if its falls below the target, or the coef is closer to the target.
 *
 */
private fun compareCoefficients(
    mf1Coef: Double?,
    mf2Coef: Double?
): Pair<Boolean, Boolean> {
    // If both are known: equal values both win; equal distance on opposite sides favours the one
    // below target; otherwise the closer one wins.
    return if (mf1Coef != null && mf2Coef != null) {
        when {
            mf1Coef == mf2Coef -> return Pair(true, true)
            abs(mf1Coef) == abs(mf2Coef) -> return Pair(mf1Coef < 0.0, mf2Coef < 0.0)
            abs(mf1Coef) < abs(mf2Coef) -> return Pair(true, false)
            else -> return Pair(false, true)
        }
    } else {
        // Only a known coefficient can win, so when both are null neither wins.
        return Pair(mf1Coef != null, mf2Coef != null)
    }
}

private fun estimateFileSize(
    mediaFile: MediaFile,
    adDurationMillis: Long?
): Double? {
    // Without a duration no size is estimated, so the file cannot win on size.
    if (adDurationMillis == null) return null
    val kbps: Double? = when {
        // An explicit bitrate takes precedence over min/max.
        mediaFile.bitrate != null -> mediaFile.bitrate!!.toDouble()
        mediaFile.maxBitrate != null && mediaFile.minBitrate != null -> (mediaFile.maxBitrate!!.toDouble() + mediaFile.minBitrate!!) / 2.0
        else -> null
    }
    // kbps / 8 / 1024 gives MB per second, times seconds gives MB. Example: 8192 kbps over 10000
    // ms gives 10.0.
    return kbps?.div((8 * 1024))?.times((adDurationMillis / 1000.0))
}
