package com.chartboost.heliumsdk.impl

object ParserProvider {
    /** A Long field is not negative, as the other Long fields here (a radius). */
    @JvmField
    val LONG_VALIDATOR = Validator<Long> { it >= 0 }
}
