/*
 * Immutable holder of three nullable strings: a token and two identifiers.
 */
package com.cloud.tmc.vuid.data

data class LoginBean(
    val vuidToken: String?,
    val vuid: String?,
    val suid: String?
)
