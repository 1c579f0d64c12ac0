package com.chartboost.heliumsdk.impl

/**
 * Dimension unit, parsed from its string value by [parser].
 */

enum class DimensionUnit(private val unitName: String) {
    DP("dp"), SP("sp"), PX("px");

    companion object {

        /**
         * Matching is exact and case-sensitive, so "DP" or " dp" yields null.
         */
        val parser: (String) -> DimensionUnit? = { string: String ->
            when (string) {
                DP.unitName -> DP
                SP.unitName -> SP
                PX.unitName -> PX
                else -> null
            }
        }
    }
}
