package com.chartboost.heliumsdk.impl

/**
 * Gives the stored value under a name, or null when there is none.
 */
fun interface VariableProvider {
    operator fun get(name: String): Any?
}
