/*
 * Carries a single nullable replacement token string.
 */
package com.cloud.tmc.vuid.data

data class RefreshBean(
    val newVuidToken: String?,
)
