package com.chartboost.heliumsdk.impl

/**
 * Holds a resource together with an optional [Disposable] that is destroyed along with this holder.
 */
class ResourceHolder(private val resource: Resource, private val destroyable: Disposable?) :
    Disposable {

    fun getResource(): Resource {
        return resource
    }

    override fun destroy() {
        destroyable?.destroy()
    }
}
