package com.chartboost.heliumsdk.impl

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableFetcher(
    private val data: Drawable,
    private val options: FetchOptions,
) : Fetcher {

    override suspend fun load(): FetchResult {
        val isBitmapDrawable = ConfigurationHasher.isBitmapDrawable(data)
        val drawable = if (isBitmapDrawable) {
            val bitmap = DrawableConverter.toBitmap(data, options.width, options.height, options.scale, options.config)
            BitmapDrawable(options.context.resources, bitmap)
        } else {
            data
        }
        return ResultDrawable(drawable, isBitmapDrawable, DataSource4.MEMORY)
    }

    class Factory : Fetcher.Factory<Drawable> {
        override fun create(data: Drawable, options: FetchOptions, imageLoader: ImageLoader): Fetcher {
            return DrawableFetcher(data, options)
        }
    }
}
