package com.chartboost.heliumsdk.impl

import androidx.collection.ArrayMap

/**
 * Registry of handlers keyed by tag.
 */
public open class TagHandlerRegistry {

    private val handlers = ArrayMap<AdTag, DivPatch>()

    /**
     * Get the list of items stored under the specified ID for the handler of the specified tag.
     */
    public open fun getItems(tag: AdTag, id: String): List<Div>? {
        // Null when no handler is registered for the tag or it holds nothing under id.
        return handlers[tag]?.itemsById?.get(id)
    }

    public open fun getHandler(tag: AdTag): DivPatch? {
        return handlers[tag]
    }
}
