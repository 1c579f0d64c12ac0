package com.chartboost.heliumsdk.impl

import android.os.Bundle

/** Puts a zone's request id ([ZoneIdNormalizer]) into an adapter listener's bundle under the key given. */
object BundleLogger {
    @JvmStatic
    fun logBundle(zoneName: String, registry: ZoneIdNormalizer.Companion, zoneId: String, bundle: Bundle, key: String) {
        bundle.putString(key, registry.getZoneUuid(zoneId))
    }
}
