/*
 * Declares an image loader that exposes defaults, an optional memory cache and a component
 * registry. It takes requests either through newRequest, which returns a Marker, or through the
 * suspending execute. Instances come from a Builder that holds each optional collaborator as null
 * until build replaces it with a fallback. The caches and the call factory are wrapped in Lazy, so
 * a fallback is created only when it is first read.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import coil.memory.MemoryCache
import okhttp3.Call
import okhttp3.OkHttpClient

internal interface ImageLoader {

    val defaults: ImageDefaults

    val memoryCache: MemoryCache?

    val components: ComponentRegistry

    fun newRequest(request: ImageRequest): Marker

    suspend fun execute(request: ImageRequest): ImageResult

    class Builder {

        private val context: Context
        private var defaults: ImageDefaults
        private var memoryCacheLazy: Lazy<MemoryCache>?
        private var diskCacheLazy: Lazy<DiskCache>?
        private var callFactoryLazy: Lazy<Call.Factory>?
        private var eventListenerFactory: EventListenerFactory.Factory?
        private var componentRegistry: ComponentRegistry?
        private var requestOptions: RequestOptions
        private var logger: LogSink?

        constructor(context: Context) {
            // Only the application context is kept, so the loader does not hold on to the Context
            // that was passed in.
            this.context = context.applicationContext
            defaults = Defaults.defaults()
            memoryCacheLazy = null
            diskCacheLazy = null
            callFactoryLazy = null
            eventListenerFactory = null
            componentRegistry = null
            requestOptions = RequestOptions(

            )
            logger = null
        }

        // Components that were not set fall back to lazily created defaults.
        fun build(): ImageLoader {
            // Of the collaborators, only the logger passes through without a fallback and may stay
            // null.
            return ImageLoaderImpl(
                context = context,
                defaults = defaults,
                memoryCacheLazy = memoryCacheLazy ?: lazy { MemoryCache.Builder(context).build() },
                diskCacheLazy = diskCacheLazy ?: lazy { CallFactoryHolder.Factory.create(context) },
                callFactoryLazy = callFactoryLazy ?: lazy { OkHttpClient() },
                eventListenerFactory = eventListenerFactory ?: EventListenerFactory.Factory.NONE,
                componentRegistry = componentRegistry ?: ComponentRegistry(),
                requestOptions = requestOptions,
                logger = logger
            )
        }
    }
}
