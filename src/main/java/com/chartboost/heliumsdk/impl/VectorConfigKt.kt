/*
 * Always returns the given default, ignoring both the receiver config and the property.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorProperty

public fun <T> VectorConfig?.resolveProperty(property: VectorProperty<T>, default: T): T {
	return default
}
