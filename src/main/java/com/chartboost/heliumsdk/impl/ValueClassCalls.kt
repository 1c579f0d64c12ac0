@file:JvmName("ValueClassCalls")

package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

// Members over value classes that Java can't name (their JVM names are mangled), under plain names.

@JvmName("transformBy")
fun transformBy(scope: TransformScope, zoomChange: Float, panChange: Offset, rotationChange: Float) =
    scope.transformBy(zoomChange, panChange, rotationChange)

@JvmName("boxVelocity")
fun boxVelocity(velocity: Velocity): Any = velocity
