package com.chartboost.heliumsdk.impl

object PriorityUtils {
    /** The default dimension ([SingletonMode]) has no size: 0 px. */
    @JvmStatic
    fun pixelSizeOf(dimension: Dimension2): Int = 0
}
