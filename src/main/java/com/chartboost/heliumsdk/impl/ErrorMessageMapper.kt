/*
 * Maps an integer status code to a message string plus a 0/1 flag. resolve picks the message from
 * a fixed when table, with an else branch for unlisted codes, and takes the flag only from its
 * Boolean argument. Messages are decrypted on every call rather than cached. LoadState only holds
 * the constants 0, 1 and 2.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

object ErrorMessageMapper {

    @JvmField
    val DEFAULT_MESSAGE: String = StringFog.decrypt("")

    /**
     * The Boolean never affects which message is chosen: resolve(false, 40004) yields the 40004
     * message paired with 0, and an unlisted code such as 999 takes the else branch.
     */
    fun resolve(condition: Boolean, value: Int): Pair<String, Int> {
        val message = when (value) {
            101 -> StringFog.decrypt("")
            102 -> StringFog.decrypt("")
            103 -> StringFog.decrypt("")
            107 -> StringFog.decrypt("")
            108 -> StringFog.decrypt("")
            109 -> StringFog.decrypt("")
            128 -> StringFog.decrypt("")
            113 -> StringFog.decrypt("")
            117 -> StringFog.decrypt("")
            118 -> StringFog.decrypt("")
            127 -> StringFog.decrypt("")
            123 -> StringFog.decrypt("")
            -1 -> StringFog.decrypt("")
            -2 -> StringFog.decrypt("")
            -16 -> StringFog.decrypt("")
            10000 -> StringFog.decrypt("")
            10002 -> StringFog.decrypt("")
            10003 -> StringFog.decrypt("")
            20001 -> StringFog.decrypt("")
            40001 -> StringFog.decrypt("")
            40004 -> StringFog.decrypt("")
            40005 -> StringFog.decrypt("")
            40006 -> StringFog.decrypt("")
            40007 -> StringFog.decrypt("")
            40008 -> StringFog.decrypt("")
            40009 -> StringFog.decrypt("")
            40016 -> StringFog.decrypt("")
            40018 -> StringFog.decrypt("")
            40019 -> StringFog.decrypt("")
            40021 -> StringFog.decrypt("")
            40022 -> StringFog.decrypt("")
            40024 -> StringFog.decrypt("")
            40025 -> StringFog.decrypt("")
            40026 -> StringFog.decrypt("")
            40029 -> StringFog.decrypt("")
            40034 -> StringFog.decrypt("")
            50001 -> StringFog.decrypt("")
            601 -> StringFog.decrypt("")
            602 -> StringFog.decrypt("")
            603 -> StringFog.decrypt("")
            604 -> StringFog.decrypt("")
            605 -> StringFog.decrypt("")
            606 -> StringFog.decrypt("")
            607 -> StringFog.decrypt("")
            608 -> StringFog.decrypt("")
            609 -> StringFog.decrypt("")
            610 -> StringFog.decrypt("")
            611 -> StringFog.decrypt("")
            612 -> StringFog.decrypt("")
            else -> StringFog.decrypt("")
        }

        // Gives 1 for true and 0 for false, the same values as VALUE_ONE and VALUE_ZERO.
        return Pair(message, if (condition) 1 else 0)
    }

    class LoadState {
        companion object {
            const val VALUE_TWO = 2

            const val VALUE_ONE = 1

            const val VALUE_ZERO = 0
        }
    }
}
