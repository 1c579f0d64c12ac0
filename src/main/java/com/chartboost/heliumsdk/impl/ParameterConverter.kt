/*
 * Copies parameter names and values between ktor string-value collections, either percent-encoding
 * plain text for a form body or decoding already-encoded text back to plain form. Values treat a
 * space as '+' in both directions, but names do not.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.util.StringValues
import io.ktor.util.StringValuesBuilder

internal object ParameterConverter {
    private fun copyEncodedParams(
        builder: StringValuesBuilder,
        source: StringValuesBuilder,
    ) {
        // Despite the variable names, this decodes: a value "a+b%21" becomes "a b!", while a '+'
        // in a key stays '+' because plusIsSpace is set only for values.
        for (key: String in source.names()) {
            val encodedKey: String = key.decodeURLQueryComponent()
            val encodedValues: MutableList<String> = ArrayList()
            // A name with no value list falls back to an empty list instead of failing.
            for (v: String in source.getAll(key) ?: emptyList()) {
                encodedValues.add(v.decodeURLQueryComponent(plusIsSpace = true))
            }
            builder.appendAll(encodedKey, encodedValues)
        }
    }

    private fun copyFormParams(
        builder: StringValuesBuilder,
        source: StringValues,
    ) {
        for (key: String in source.names()) {
            val encodedKey: String = key.encodeURLParameter()
            val encodedValues: MutableList<String> = ArrayList()
            for (v: String in source.getAll(key) ?: emptyList()) {
                // A space in a value becomes '+', so "a b" turns into "a+b", whereas a space in a
                // key is percent-encoded.
                encodedValues.add(v.encodeURLParameter(spaceToPlus = true))
            }
            builder.appendAll(encodedKey, encodedValues)
        }
    }

    /**
     * Returns the builder unbuilt so callers can keep appending; encodedBody builds at once.
     */
    fun formBody(source: StringValues): ParametersBuilder =
        create().also { copyFormParams(it, source) }

    fun encodedBody(source: StringValuesBuilder): Parameters =
        create().apply { copyEncodedParams(this, source) }.build()

    fun addParams(
        builder: StringValuesBuilder,
        source: StringValues,
    ) {
        return copyFormParams(builder, source)
    }
}
