/*
 * Builds Coil cache keys for Uris; android.resource keys add a configuration hash so
 * configuration-specific resources cache separately.
 */
package com.chartboost.heliumsdk.impl

import coil.key.Keyer
import coil.request.Options
import android.net.Uri

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == "android.resource") {
            "$data-${ConfigurationHasher.hash(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
