package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

internal class BitmapImageSource(
    private val bitmap: Bitmap,
    private val options: FetchOptions
) : Fetcher {

    override suspend fun fetch(): BaseTemplate {
        return ResultDrawable(
            BitmapDrawable(options.context.resources, bitmap),
            isSampled = false,
            dataSource = DataSource4.MEMORY
        )
    }

    class Factory : Fetcher.Factory<Bitmap> {
        
        override fun create(data: Bitmap, options: FetchOptions, imageLoader: ImageLoader): Fetcher {
            return BitmapImageSource(data, options)
        }
    }

}
