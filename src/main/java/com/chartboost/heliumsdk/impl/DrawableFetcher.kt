/*
 * Serves an in-memory Drawable as an image-loader fetch result: the Factory makes one fetcher per
 * request, and fetch either redraws the drawable into a bitmap sized by the request options or
 * returns it unchanged, tagged as a memory source.
 */
package com.chartboost.heliumsdk.impl

import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableFetcher(
    private val data: Drawable,
    private val options: Options,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val isBitmapDrawable = ConfigurationHasher.isBitmapDrawable(data)
        val drawable = if (isBitmapDrawable) {
            val bitmap = DrawableConverter.toBitmap(data, options.size.width, options.size.height, options.scale, options.config)
            BitmapDrawable(options.context.resources, bitmap)
        } else {
            data
        }
        // The check that chose the bitmap path also becomes the sampled flag, so only redrawn
        // drawables are reported as sampled.
        return DrawableResult(drawable, isBitmapDrawable, DataSource.MEMORY)
    }

    class Factory : Fetcher.Factory<Drawable> {
        override fun create(data: Drawable, options: Options, imageLoader: ImageLoader): Fetcher {
            return DrawableFetcher(data, options)
        }
    }
}
