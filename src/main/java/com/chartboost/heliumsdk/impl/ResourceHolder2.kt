/*
 * Immutable holder of one string resource, marked stable for Compose.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ResourceHolder2(
    val resource: String,
)
