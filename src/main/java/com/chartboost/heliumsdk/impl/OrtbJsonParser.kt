package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Implementation of [AdService].
 *
 * Uses kotlinx.serialization to parse JSON into the OpenRTB data model [d].
 * Returns a [Result3] with the parsed value or the error.
 */
internal class OrtbJsonParser(private val json: Json) : AdService {

    /**
     * Parse [jsonString] into an [d] object.
     */
    override suspend fun parse(jsonString: String): Result3<d, String> = withContext(Dispatchers.IO) {
        return@withContext try {
            Result3.Success(json.decodeFromString<d>(jsonString))
        } catch (exception: Exception) {
            Result3.Failure(exception.toString())
        }
    }
}
