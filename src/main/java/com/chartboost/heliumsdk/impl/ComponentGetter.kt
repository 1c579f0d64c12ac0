package com.chartboost.heliumsdk.impl

/**
 * Reads one component of a colour, given as the one argument.
 */
fun interface ComponentGetter {
    fun get(args: List<Any>, onWarning: (String) -> Unit): Any
}
