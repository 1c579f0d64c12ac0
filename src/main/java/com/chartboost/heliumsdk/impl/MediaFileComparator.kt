package com.chartboost.heliumsdk.impl

/** Orders media files by how many categories each wins against the other (area, aspect ratio, size), best first. */
internal class MediaFileComparator(
    private val targetFileSizeInMegabytes: Double,
    private val adDurationMillis: Long?,
    private val targetWidthPx: Int?,
    private val targetHeightPx: Int?,
) : Comparator<MediaFile> {
    override fun compare(a: MediaFile, b: MediaFile): Int {
        val (aWins, bWins) = countMediaWins(a, b, targetFileSizeInMegabytes, adDurationMillis, targetWidthPx, targetHeightPx)
        return bWins.compareTo(aWins)
    }
}
