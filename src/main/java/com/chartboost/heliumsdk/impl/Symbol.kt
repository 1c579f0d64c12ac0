package com.chartboost.heliumsdk.impl

/**
 * A named marker object ([SentinelValues]): one instance per meaning, compared by identity; it prints as its name.
 */
class Symbol(val symbol: String) {
    override fun toString(): String = symbol
}
