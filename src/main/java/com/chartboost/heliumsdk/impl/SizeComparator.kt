/*
 * Orders Candidate values for an optional target size by comparing the two counts
 * countCreativeWins returns, second against first.
 */
package com.chartboost.heliumsdk.impl

internal class SizeComparator(
    private val targetWidthPx: Int?,
    private val targetHeightPx: Int?,
) : Comparator<Candidate> {
    override fun compare(a: Candidate, b: Candidate): Int {
        val (wb, wa) = countCreativeWins(a, b, targetWidthPx, targetHeightPx)
        return wa.compareTo(wb)
    }
}
