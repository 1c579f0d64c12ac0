package com.chartboost.heliumsdk.impl

import android.net.Uri

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: FetchOptions): String {
        return if (data.scheme == "android.resource") {
            "$data-${ConfigurationHasher.hash(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
