/*
 * Coil fetcher that serves an already decoded Bitmap: the Factory builds one per Bitmap request,
 * and fetch wraps the bitmap in a drawable without decoding.
 */
package com.chartboost.heliumsdk.impl

import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

internal class BitmapImageSource(
    private val bitmap: Bitmap,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        // It is marked unsampled and from memory because the bitmap is used exactly as given, with
        // no loading step.
        return DrawableResult(
            BitmapDrawable(options.context.resources, bitmap),
            isSampled = false,
            dataSource = DataSource.MEMORY
        )
    }

    class Factory : Fetcher.Factory<Bitmap> {
        
        override fun create(data: Bitmap, options: Options, imageLoader: ImageLoader): Fetcher {
            return BitmapImageSource(data, options)
        }
    }

}
