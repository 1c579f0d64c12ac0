package com.chartboost.heliumsdk.impl

import android.view.View

/**
 * A pool of reusable Views. The elements are identified by a tag.
 *
 * A factory needs to be registered for each tag.
 */
internal interface TaggedViewPool {

    /**
     * Register a factory for a tag with specified capacity.
     */
    fun <T : View> registerFactory(tag: String, factory: ViewProvider<T>, capacity: Int)

    /**
     * Obtain a view for the specified tag.
     */
    fun <T : View> obtainView(tag: String): T
}
