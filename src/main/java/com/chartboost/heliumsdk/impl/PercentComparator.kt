/*
 * Orders PercentEvent by offset, ascending; null events or offsets sort first.
 */
package com.chartboost.heliumsdk.impl

internal class PercentComparator : Comparator<PercentEvent> {
    override fun compare(o1: PercentEvent?, o2: PercentEvent?): Int {
        return compareValues(o1?.offset, o2?.offset)
    }
}
