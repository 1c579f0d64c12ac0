package com.chartboost.heliumsdk.impl

import android.net.Uri

class StringToUriConverter : TypeConverter<String, Uri> {
    override fun convert(data: String, options: FetchOptions): Uri {
        return Uri.parse(data)
    }
}
