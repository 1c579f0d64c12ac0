/*
 * Runs each Density extension inside with(density), so a Java caller passes the density as the
 * first argument. The results depend only on that density and its font scale.
 */
@file:JvmName("DensityDefaults")

package com.chartboost.heliumsdk.impl

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit

// Density's default methods for the Java pieces of Compose: a Dp is its float, a TextUnit, Size and DpSize
// their packed long (the JVM names are plain, so Java can call them).

@JvmName("dpToPx")
fun dpToPx(density: Density, dp: Dp): Float = with(density) { dp.toPx() }

/**
 * Rounds the pixel value to the nearest whole pixel: at density 2.5, 10.dp gives 25f from dpToPx
 * and 25 here.
 */
@JvmName("roundDpToPx")
fun roundDpToPx(density: Density, dp: Dp): Int = with(density) { dp.roundToPx() }

@JvmName("dpToSp")
fun dpToSp(density: Density, dp: Dp): TextUnit = with(density) { dp.toSp() }

@JvmName("spToPx")
fun spToPx(density: Density, sp: TextUnit): Float = with(density) { sp.toPx() }

@JvmName("roundSpToPx")
fun roundSpToPx(density: Density, sp: TextUnit): Int = with(density) { sp.roundToPx() }

@JvmName("spToDp")
fun spToDp(density: Density, sp: TextUnit): Dp = with(density) { sp.toDp() }

/**
 * Divides by the density: 30f at density 2.0 gives 15.dp.
 */
@JvmName("floatToDp")
fun floatToDp(density: Density, px: Float): Dp = with(density) { px.toDp() }

@JvmName("intToDp")
fun intToDp(density: Density, px: Int): Dp = with(density) { px.toDp() }

@JvmName("floatToSp")
fun floatToSp(density: Density, px: Float): TextUnit = with(density) { px.toSp() }

@JvmName("intToSp")
fun intToSp(density: Density, px: Int): TextUnit = with(density) { px.toSp() }

/**
 * Needs no JvmName, because DpRect is a plain data class and not a value class, so the JVM name is
 * already plain.
 */
fun toRect(density: Density, rect: DpRect): Rect = with(density) { rect.toRect() }

@JvmName("dpSizeToSize")
fun dpSizeToSize(density: Density, size: DpSize): Size = with(density) { size.toSize() }

@JvmName("sizeToDpSize")
fun sizeToDpSize(density: Density, size: Size): DpSize = with(density) { size.toDpSize() }
