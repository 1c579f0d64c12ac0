/*
 * Builds the parse exceptions for failed fields: each function tags a ParsingException with one of
 * four error types and quotes the key or template id, and the value too where there is one.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException
import org.json.JSONObject

enum class ParsingErrorType { MISSING_VALUE, INVALID_VALUE, TYPE_MISMATCH, MISSING_TEMPLATE }

/**
 * The parse errors, each naming the key (or template) and the value that failed.
 */
object ParsingErrors {
    fun missingValue(json: JSONObject, key: String) =
        ParsingException(ParsingErrorType.MISSING_VALUE, "Value for key '$key' is missing")

    /**
     * For example, value -1 for key radius gives "Value '-1' for key 'radius' is not valid", and a
     * null value is shown as null.
     */
    fun invalidValue(json: JSONObject, key: String, value: Any?, cause: Throwable? = null) =
        ParsingException(ParsingErrorType.INVALID_VALUE, "Value '$value' for key '$key' is not valid", cause)

    fun typeMismatch(json: JSONObject, key: String, value: Any?) =
        ParsingException(ParsingErrorType.TYPE_MISMATCH, "Value '$value' for key '$key' has a wrong type")

    fun missingTemplate(json: JSONObject, templateId: String) =
        ParsingException(ParsingErrorType.MISSING_TEMPLATE, "Template '$templateId' is missing")
}
