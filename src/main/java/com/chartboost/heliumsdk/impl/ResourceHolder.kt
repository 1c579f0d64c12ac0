package com.chartboost.heliumsdk.impl

/**
 * Holds a resource together with an optional [Disposable] that is destroyed along with this holder.
 */
class ResourceHolder(private val resource: Resource2, private val destroyable: Disposable?) :
    Disposable {

    fun getResource(): Resource2 {
        return resource
    }

    override fun destroy() {
        destroyable?.destroy()
    }
}
