package com.chartboost.heliumsdk.impl

internal open class TrackValidator: ExpressionEvaluator<Boolean>() {
    /**
     * Finds out if a grid is valid.
     *
     * Grid should not have WRAP_CONTENT in column and/or row if all the children
     * having MATCH_PARENT width and/or height
     *
     * Grid should not have children with intersecting cells
     *
     * Grid should have not empty space
     */
    override fun evaluateGrid(data: Div.Grid, resolver: Resolver): Boolean {
        val columnCount = data.value.columnCount.evaluate(resolver).toIntSafely()

        val freeSpace = IntArray(columnCount)

        var wrapContentWidthFlag = 0
        var wrapContentHeightFlag = 0

        for (index in data.value.items.indices) {
            var nextFreeCellIndex = freeSpace.indexOf(freeSpace.minOrNull() ?: 0)
            val occupiedCells = freeSpace.minOrNull() ?: 0

            for (i in freeSpace.indices) {
                freeSpace[i] -= occupiedCells
                if (freeSpace[i] < 0) freeSpace[i] = 0
            }

            val itemRowSpan: Int = data.value.items[index].element.rowSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            val itemColumnSpan: Int = data.value.items[index].element.columnSpan?.evaluate(resolver)?.toIntSafely() ?: 1

            if (nextFreeCellIndex + itemColumnSpan > columnCount) {
                return false
            } else {
                for (i in nextFreeCellIndex until nextFreeCellIndex + itemColumnSpan) {
                    if (freeSpace[i] > 0) {
                        return false
                    } else {
                        freeSpace[i] = itemRowSpan
                    }
                }
            }

            if (data.value.items[index].element.width is Size2.MatchParent) wrapContentWidthFlag += 1
            if (data.value.items[index].element.height is Size2.MatchParent) wrapContentHeightFlag += 1
        }

        if (data.value.width is Size2.WrapContent && wrapContentWidthFlag == data.value.items.size) return false
        if (data.value.height is Size2.WrapContent && wrapContentHeightFlag == data.value.items.size) return false

        for (i: Int in freeSpace) {
            if (i != freeSpace.first()) return false
        }

        return true
    }

    override fun evaluateDefault(data: Div, resolver: Resolver): Boolean = true

    open fun matches(div: Div, resolver: Resolver): Boolean = evaluate(div, resolver)

    // Converts to Int, clamping values outside the Int range and reporting them when assertions are enabled.
    private fun Long.toIntSafely(): Int {
        val highBits = this shr 31
        if (highBits != 0L && highBits != -1L) {
            if (DebugAssert.isEnabled()) {
                DebugAssert.fail("Unable convert '$this' to Int")
            }
            return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
        }
        return toInt()
    }
}
