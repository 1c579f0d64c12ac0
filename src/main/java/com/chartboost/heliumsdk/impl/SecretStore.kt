/*
 * Exposes two stored strings after running each through Base64Codec.decode.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.security.GeneralSecurityException

/**
 * Holds encoded values and decodes them on access.
 */
internal object SecretStore {
    private val firstEncoded = StringFog.decrypt("")
    private val secondEncoded = StringFog.decrypt("")

    /**
     * Decodes secondEncoded, not firstEncoded; on GeneralSecurityException it prints the stack
     * trace and returns the raw string.
     */
    fun getFirstValue(): String? {
        return try {
            Base64Codec.decode(secondEncoded)
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
            secondEncoded
        }
    }

    /**
     * Mirrors getFirstValue, decoding firstEncoded with the same fallback.
     */
    fun getSecondValue(): String? {
        return try {
            Base64Codec.decode(firstEncoded)
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
            firstEncoded
        }
    }
}
