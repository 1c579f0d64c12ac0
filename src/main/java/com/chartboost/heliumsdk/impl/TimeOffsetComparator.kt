/*
 * Orders TimeOffsetEvent by offset, ascending, and sorts null events or offsets first.
 */
package com.chartboost.heliumsdk.impl

internal class TimeOffsetComparator : Comparator<TimeOffsetEvent> {
    override fun compare(o1: TimeOffsetEvent?, o2: TimeOffsetEvent?): Int {
        return compareValues(o1?.offset, o2?.offset)
    }
}
