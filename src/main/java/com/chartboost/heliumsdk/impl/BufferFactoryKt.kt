package com.chartboost.heliumsdk.impl

/**
 * Creates a new [ResultBuilder] of the given [size], 8 by default.
 */
fun create(size: Int = 8): ResultBuilder = ChannelBufferFactory(size)
