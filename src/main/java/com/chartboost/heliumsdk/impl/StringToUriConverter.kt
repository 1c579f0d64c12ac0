/*
 * Coil mapper that turns string data into a Uri with Uri.parse and ignores the request options.
 */
package com.chartboost.heliumsdk.impl

import coil.map.Mapper
import coil.request.Options
import android.net.Uri

class StringToUriConverter : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
