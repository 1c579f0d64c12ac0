/*
 * Wraps a Bundle so typed puts can be chained. Each put writes straight into the wrapped bundle
 * and returns this same builder, so a later put with an equal key overwrites the earlier value.
 */
package com.chartboost.heliumsdk.impl

import android.os.Bundle

class BundleBuilder(val bundle: Bundle) {
    fun putString(key: String, value: String): BundleBuilder {
        bundle.putString(key, value); return this
    }

    fun putInt(key: String, value: Int): BundleBuilder {
        bundle.putInt(key, value); return this
    }

    fun putLong(key: String, value: Long): BundleBuilder {
        bundle.putLong(key, value); return this
    }

    fun putDouble(key: String, value: Double): BundleBuilder {
        bundle.putDouble(key, value); return this
    }

    fun putAll(value: Bundle?): BundleBuilder {
        // A null bundle is skipped, but the builder is still returned so the chain continues.
        if (value != null) bundle.putAll(value); return this
    }
}
