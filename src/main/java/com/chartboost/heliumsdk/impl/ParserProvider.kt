package com.chartboost.heliumsdk.impl

object ParserProvider {
    /** A Long field is not negative, as the other Long fields here (a radius). */
    @JvmField
    val LONG_VALIDATOR = Validator<Long> { it >= 0 }

    /** Action and range lists hold one item or more. */
    @JvmField
    val TRANSITION_LIST_VALIDATOR = ListValidator<Action> { it.isNotEmpty() }

    @JvmField
    val RANGE_LIST_VALIDATOR = ListValidator<RangeItem> { it.isNotEmpty() }
}
