package com.chartboost.heliumsdk.impl

import io.ktor.http.ParametersBuilder

/**
 * Creates a new [ParametersBuilder] of the given [size], 8 by default.
 */
fun create(size: Int = 8): ParametersBuilder = ParametersBuilder(size)
