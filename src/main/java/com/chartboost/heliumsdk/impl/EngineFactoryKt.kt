/*
 * Builds a Coil ImageLoader with three added components, exposed to Java callers under the name
 * create.
 */
@file:JvmName("EngineFactoryKt")

package com.chartboost.heliumsdk.impl

import coil.ImageLoader
import android.content.Context
import kotlin.jvm.JvmName

@JvmName("create")
fun ImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context)
    .components { add(StringToUriConverter()); add(UriKeyer()); add(FileCacheKeyGenerator(true)) }.build()
