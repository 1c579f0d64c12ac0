/*
 * Hands out two shared instances created once: a zero-capacity ByteBuffer and an Oj built with 0.
 */
@file:JvmName("EmptyBuffers")

package com.chartboost.heliumsdk.impl

import io.ktor.utils.io.internal.Oj
import java.nio.ByteBuffer

fun getEmptyBuffer() = EMPTY_BUFFER

fun getEmptyChannelBuffer() = EMPTY_CHANNEL_BUFFER

private val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0)

private val EMPTY_CHANNEL_BUFFER = Oj(0)
