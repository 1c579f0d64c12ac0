/*
 * Lists two policy modes, each tied to a lowercase string.
 */
package com.chartboost.heliumsdk.impl

enum class PolicyMode(private val value: String) {
    NONE("none"),
    SINGLE("single");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Single" or unknown text yields null.
         */
        val parser: (String) -> PolicyMode? = { string ->
            when (string) {
                NONE.value -> NONE
                SINGLE.value -> SINGLE
                else -> null
            }
        }
    }
}
