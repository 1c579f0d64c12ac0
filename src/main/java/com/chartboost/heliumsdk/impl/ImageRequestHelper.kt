package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import coil.request.BaseRequestDelegate
import coil.request.NullRequestDataException
import coil.request.RequestDelegate
import coil.request.ViewTargetRequestDelegate

/** Contains helper methods for various stages of request execution. */
internal class ImageRequestHelper(
    private val imageLoader: ImageLoader,
    private val systemCallbacks: SystemCallbacks,
    logSink: LogSink?,
) {

    private val logger = AppServices.createValidationRule(logSink)

    /** Return 'true' if this request doesn't require transformations or the requested [Bitmap.Config] is valid. */
    private fun isConfigAllowed(request: ImageRequest): Boolean {
        // Any config passes when there are no transformations; with transformations it must be one
        // of the allowed configs.
        return request.transformations.isEmpty() || request.config in ConfigurationHasher.allowedConfigs()
    }

    /** Return 'true' if this request should use the requested [Bitmap.Config]. */
    private fun canUseHardwareConfig(request: ImageRequest, size: AdSize2): Boolean {
        // A hardware config needs both the request-level checks and the size check to pass.
        return isHardwareConfigAllowed(request, request.config) && logger.isValid(size)
    }

    /** Return the error result for this request. */
    fun getErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
        // A null-data failure prefers the placeholder and falls back to the error drawable; other
        // failures use only the error drawable.
        val errorDrawable = if (throwable is NullRequestDataException) {
            request.placeholder ?: request.error
        } else {
            request.error
        }
        return ErrorResult(
            throwable = throwable,
            request = request,
            drawable = errorDrawable
        )
    }

    /** Create a new [FetchOptions] instance based on the [request]. */
    fun createOptions(request: ImageRequest, size: AdSize2): FetchOptions {
        // If any check fails, decoding falls back to ARGB_8888.
        val config = if (isConfigAllowed(request) && canUseHardwareConfig(request, size)) {
            request.config
        } else {
            Bitmap.Config.ARGB_8888
        }
        // Precision is kept only while isOnline() returns true; otherwise it becomes DISABLED.
        val precision = request.precision.takeIf { systemCallbacks.isOnline() } ?: Precision.DISABLED
        // RGB_565 is allowed only when conversion is allowed, no transformations are set and the
        // config isn't ALPHA_8.
        val allowRgb565 = request.allowConversionToBitmap &&
                request.transformations.isEmpty() &&
                config != Bitmap.Config.ALPHA_8
        // The requested scale is kept only when both dimensions are defined; if either is
        // Undefined, FIT is used.
        val scale = request.scale.takeIf { size.width != Dimension.Undefined && size.height != Dimension.Undefined } ?: ScaleType.FIT
        return FetchOptions(
            data = request.data,
            config = config,
            colorSpace = request.colorSpace,
            size = size,
            scale = scale,
            headers = Defaults.createHeaders(request),
            allowRgb565 = allowRgb565,
            memoryCachePolicy = request.memoryCachePolicy,
            diskCachePolicy = request.diskCachePolicy,
            networkCachePolicy = request.networkCachePolicy,
            tags = request.tags,
            parameters = request.parameters,
            allowInexactSize = request.allowInexactSize,
            premultipliedAlpha = request.premultipliedAlpha,
            precision = precision
        )
    }

    /** Return 'true' if [requestedConfig] is not a hardware config or a hardware config can be used for this request. */
    fun isHardwareConfigAllowed(request: ImageRequest, requestedConfig: Bitmap.Config): Boolean {
        // 1. It's not a hardware config. Return 'true' immediately.
        if (!requestedConfig.isHardware) return true
        // 2. 'allowHardware' is false. Return 'false' because we want to use a non-hardware config.
        if (!request.allowHardware) return false
        // 3. An attached view without hardware acceleration can't use a hardware config.
        val target = request.target
        if (target is ViewTarget<*>) {
            val view = target.view
            // A detached view is not rejected here; only an attached view without hardware
            // acceleration blocks a hardware config.
            if (view.isAttachedToWindow && !view.isHardwareAccelerated) return false
        }
        return true
    }

    fun createRequestDelegate(
        initialRequest: ImageRequest,
        job: Job
    ): RequestDelegate {
        // View targets get a delegate bound to the loader and target; every other target gets only
        // the lifecycle and job.
        val lifecycle = initialRequest.lifecycle
        return when (val target = initialRequest.target) {
            is ViewTarget<*> -> ViewTargetRequestDelegate(
                imageLoader,
                initialRequest,
                target,
                lifecycle,
                job
            )
            else -> BaseRequestDelegate(lifecycle, job)
        }
    }

    /** Return 'true' if the [options] are not requesting a hardware config or hardware configs are currently allowed. */
    @WorkerThread
    fun isHardwareDisabled(options: FetchOptions) = !options.config.isHardware || logger.isEnabled
}
