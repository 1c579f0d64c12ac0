/*
 * Holds an error code, empty by default, and an optional error message.
 */
package com.cloud.tmc.vuid.data

data class GatwayBean(
    val error_code: String = "",
    val error_message: String? = ""
)
