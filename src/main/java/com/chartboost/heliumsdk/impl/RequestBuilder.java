/*
 * Builds and starts image loads. Options accumulate on the builder, load2 or loadString records
 * the model, and into turns both into a request tree handed to the RequestTracker.
 * buildRequestRecursive wraps the main request with an error fallback when errorBuilder is set,
 * buildThumbnailRequestRecursive pairs it with a thumbnail from another builder or a size
 * multiplier, and buildRequest creates each leaf SingleRequest. Thumbnail and error builders are
 * RequestBuilders themselves, so the recursion can nest, and isBuildingThumbnail stops a builder
 * from appearing in its own thumbnail chain. A target that already holds an equivalent request
 * keeps it.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.request.ErrorRequestCoordinator;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.manager.RequestTracker;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    /**
     * Shared preset combining center-outside downsampling, LOW priority and skipping the memory
     * cache.
     */
    @SuppressLint("CheckResult")
    protected static final RequestOptions DEFAULT_REQUEST_OPTIONS =
            new RequestOptions()
                    .downsample(DownsampleStrategy.CENTER_OUTSIDE)
                    .priority(Priority.LOW)
                    .skipMemoryCache(true);

    private final Context context;
    private final Glide requestManager;
    private final Class<TranscodeType> transcodeClass;
    private final RequestTracker requestTracker;
    private final GlideContext glideContext;

    /**
     * Starts as the tracker's default for transcodeClass; its factory is passed to every leaf
     * request this builder creates.
     */
    @NonNull
    private TransitionOptions<?, ? super TranscodeType> transitionOptions;
    @Nullable
    private Object model;
    /**
     * Created on the first non-null listener, so null means no listeners; the same list is passed
     * to every leaf request.
     */
    @Nullable
    private List<RequestListener<TranscodeType>> requestListeners;
    /**
     * When set, takes precedence over thumbSizeMultiplier in buildThumbnailRequestRecursive.
     */
    @Nullable
    private RequestBuilder<TranscodeType> thumbnailBuilder;
    @Nullable
    private Float thumbSizeMultiplier;
    /**
     * Set by loadGeneric even when the model is null; into2 rejects a build only when no load call
     * happened at all.
     */
    private boolean isModelSet;
    /**
     * True only while this builder's thumbnail chain is being built; finding it set on entry means
     * the builder is its own ancestor.
     */
    private boolean isBuildingThumbnail;
    @Nullable
    private RequestBuilder<TranscodeType> errorBuilder;

    private boolean useDefaultTransitions = true;

    /**
     * Defaults come from the tracker in order: transition options for the transcode class, then
     * its listeners added one by one, then its default options merged through apply.
     */
    @SuppressLint("CheckResult")
    protected RequestBuilder(
            @NonNull Glide loader, RequestTracker tracker, Class<TranscodeType> transcodeClass, Context context) {
        this.requestManager = loader;
        this.requestTracker = tracker;
        this.transcodeClass = transcodeClass;
        this.context = context;
        this.transitionOptions = tracker.getDefaultTransitionOptions(transcodeClass);
        glideContext = loader.getGlideContext();
        addDefaultRequestListeners(tracker.getDefaultRequestListeners());
        apply(tracker.getDefaultRequestOptions());
    }

    /**
     * Each listener is cast to the builder's type without a check; addListener drops nulls and
     * creates the list on first use.
     */
    @SuppressLint("CheckResult")
    private void addDefaultRequestListeners(List<RequestListener<Object>> defaultRequestListeners) {
        for (RequestListener<Object> listener : defaultRequestListeners) {
            //noinspection unchecked
            addListener((RequestListener<TranscodeType>) listener);
        }
    }

    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public RequestBuilder<TranscodeType> clone() {
        // transitionOptions and the listener list are copied again after super.clone, so a
        // listener added to the clone or a transition changed on it does not reach this builder.
        RequestBuilder<TranscodeType> result = (RequestBuilder<TranscodeType>) super.clone();
        result.transitionOptions = result.transitionOptions.clone();
        if (result.requestListeners != null) {
            result.requestListeners = new ArrayList<>(result.requestListeners);
        }
        return result;
    }

    @NonNull
    private Priority getNextPriority(@NonNull Priority currentPriority) {
        switch (currentPriority) {
            case LOW:
                return Priority.NORMAL;
            case NORMAL:
                return Priority.HIGH;
            case HIGH:
            case IMMEDIATE:
                return Priority.IMMEDIATE;
            default:
                throw new IllegalArgumentException("unknown priority: " + getPriority());
        }
    }

    private Request buildRequest(
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            BaseRequestOptions<?> requestOptions,
            RequestCoordinator requestCoordinator,
            TransitionOptions<?, ? super TranscodeType> transitionOptions,
            Priority priority,
            int overrideWidth,
            int overrideHeight,
            Executor callbackExecutor) {

        // Every leaf shares the builder's model, transcode class, listener list and the
        // GlideContext's engine; the coordinator links the leaf to its thumbnail or error parent
        // and is null for a plain top-level request.
        return SingleRequest.obtain(
                context,
                glideContext,
                model,
                transcodeClass,
                requestOptions,
                overrideWidth,
                overrideHeight,
                priority,
                target,
                targetListener,
                requestListeners,
                requestCoordinator,
                glideContext.getEngine(),
                transitionOptions.getFactory(),
                callbackExecutor);
    }

    /**
     * Builds the main request, paired with a thumbnail request under a
     * {@link ThumbnailRequestCoordinator} when a thumbnail builder or a thumbnail size multiplier is set.
     *
     * <p>When the main request has valid override dimensions and the thumbnail builder sets no
     * transformation, the thumbnail uses the main request's override size.
     */
    private Request buildThumbnailRequestRecursive(
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            @Nullable RequestCoordinator parentCoordinator,
            TransitionOptions<?, ? super TranscodeType> transitionOptions,
            Priority priority,
            int overrideWidth,
            int overrideHeight,
            BaseRequestOptions<?> requestOptions,
            Executor callbackExecutor) {
        if (thumbnailBuilder != null) {
            // Recursive case: contains a potentially recursive thumbnail request builder.
            if (isBuildingThumbnail) {
                // Reached when the thumbnail chain leads back to this builder, for example when a
                // builder is its own thumbnail builder; without this check the recursion would not
                // end.
                throw new IllegalStateException(
                        "You cannot use a request as both the main request and a "
                                + "thumbnail, consider using clone() on the request(s) passed to thumbnail()");
            }

            TransitionOptions<?, ? super TranscodeType> thumbTransitionOptions =
                    thumbnailBuilder.transitionOptions;

            // The thumbnail takes this builder's transition unless default transitions are turned off on it.
            if (thumbnailBuilder.useDefaultTransitions) {
                thumbTransitionOptions = transitionOptions;
            }

            // An explicit priority on the thumbnail builder wins; otherwise the thumbnail runs one
            // step above the main request, so a NORMAL main request gives a HIGH thumbnail.
            Priority thumbPriority =
                    thumbnailBuilder.isPrioritySet()
                            ? thumbnailBuilder.getPriority()
                            : getNextPriority(priority);

            // For example, with a main override of 200x100 and no transformation on the thumbnail
            // builder, the thumbnail also gets 200x100 from requestOptions, replacing its own
            // override.
            int thumbOverrideWidth = thumbnailBuilder.getOverrideWidth();
            int thumbOverrideHeight = thumbnailBuilder.getOverrideHeight();
            if (Util.isValidDimensions(overrideWidth, overrideHeight)
                    && !thumbnailBuilder.isTransformationSet()) {
                thumbOverrideWidth = requestOptions.getOverrideWidth();
                thumbOverrideHeight = requestOptions.getOverrideHeight();
            }

            // The coordinator is the parent of both the full and thumbnail requests and is itself
            // reported to parentCoordinator.
            ThumbnailRequestCoordinator coordinator = new ThumbnailRequestCoordinator(parentCoordinator);
            Request fullRequest =
                    buildRequest(
                            target,
                            targetListener,
                            requestOptions,
                            coordinator,
                            transitionOptions,
                            priority,
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);
            // Recursively generate the thumbnail request.
            isBuildingThumbnail = true;
            // The thumbnail builder passes itself as the options, so its own settings drive the
            // thumbnail leaf, and entering buildRequestRecursive lets it carry its own error and
            // thumbnail chains.
            Request thumbRequest =
                    thumbnailBuilder.buildRequestRecursive(
                            target,
                            targetListener,
                            coordinator,
                            thumbTransitionOptions,
                            thumbPriority,
                            thumbOverrideWidth,
                            thumbOverrideHeight,
                            thumbnailBuilder,
                            callbackExecutor);
            // Cleared once the thumbnail is built, so the same builder can be built again, for
            // example for another target.
            isBuildingThumbnail = false;
            // The full request is registered first, then the thumbnail.
            coordinator.setRequests(fullRequest, thumbRequest);
            return coordinator;
        } else if (thumbSizeMultiplier != null) {
            // Base case: thumbnail multiplier generates a thumbnail request, but cannot recurse.
            ThumbnailRequestCoordinator coordinator = new ThumbnailRequestCoordinator(parentCoordinator);
            Request fullRequest =
                    buildRequest(
                            target,
                            targetListener,
                            requestOptions,
                            coordinator,
                            transitionOptions,
                            priority,
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);
            // The thumbnail options are a clone scaled by the multiplier, so 0.25 asks for a
            // quarter-size image; cloning keeps requestOptions unscaled for the full request.
            BaseRequestOptions<?> thumbnailOptions =
                    requestOptions.clone().sizeMultiplier(thumbSizeMultiplier);

            // Unlike the builder case, this thumbnail always takes the parent's transition
            // options, the next priority and the same override size.
            Request thumbnailRequest =
                    buildRequest(
                            target,
                            targetListener,
                            thumbnailOptions,
                            coordinator,
                            transitionOptions,
                            getNextPriority(priority),
                            overrideWidth,
                            overrideHeight,
                            callbackExecutor);

            coordinator.setRequests(fullRequest, thumbnailRequest);
            return coordinator;
        } else {
            // Base case: no thumbnail.
            return buildRequest(
                    target,
                    targetListener,
                    requestOptions,
                    parentCoordinator,
                    transitionOptions,
                    priority,
                    overrideWidth,
                    overrideHeight,
                    callbackExecutor);
        }
    }

    /**
     * Builds the request for a target. When an error builder is set, the main request and the
     * error request are wrapped in an {@link ErrorRequestCoordinator}.
     *
     * <p>When the main request has valid override dimensions and the error builder sets no
     * transformation, the error request uses the main request's override size.
     */
    private Request buildRequestRecursive(
            Target<TranscodeType> target,
            RequestListener<TranscodeType> targetListener,
            @Nullable RequestCoordinator parentCoordinator,
            TransitionOptions<?, ? super TranscodeType> transitionOptions,
            Priority priority,
            int overrideWidth,
            int overrideHeight,
            BaseRequestOptions<?> requestOptions,
            Executor callbackExecutor) {

        RequestCoordinator mainCoordinator;
        ErrorRequestCoordinator errorRequestCoordinator;
        // With an error builder, the main request is built under an ErrorRequestCoordinator so it
        // can fall back; without one, the main request reports directly to parentCoordinator.
        if (this.errorBuilder != null) {
            errorRequestCoordinator = new ErrorRequestCoordinator(parentCoordinator);
            mainCoordinator = errorRequestCoordinator;
        } else {
            errorRequestCoordinator = null;
            mainCoordinator = parentCoordinator;
        }

        Request mainRequest =
                buildThumbnailRequestRecursive(
                        target,
                        targetListener,
                        mainCoordinator,
                        transitionOptions,
                        priority,
                        overrideWidth,
                        overrideHeight,
                        requestOptions,
                        callbackExecutor);

        // With no error builder, the main request or thumbnail coordinator is returned as is.
        if (errorRequestCoordinator == null) {
            return mainRequest;
        }

        // Same override rule as for thumbnails: a 300x300 main request with an untransformed error
        // builder makes the error request load at 300x300.
        int errorOverrideWidth = this.errorBuilder.getOverrideWidth();
        int errorOverrideHeight = this.errorBuilder.getOverrideHeight();
        if (Util.isValidDimensions(overrideWidth, overrideHeight)
                && !this.errorBuilder.isTransformationSet()) {
            errorOverrideWidth = requestOptions.getOverrideWidth();
            errorOverrideHeight = requestOptions.getOverrideHeight();
        }

        RequestBuilder<TranscodeType> errorBuilder = this.errorBuilder;
        // The error request uses the error builder's own transition options and priority, not the
        // main request's, and the recursion lets it have its own thumbnail and error chains.
        Request errorRequest =
                errorBuilder.buildRequestRecursive(
                        target,
                        targetListener,
                        errorRequestCoordinator,
                        errorBuilder.transitionOptions,
                        errorBuilder.getPriority(),
                        errorOverrideWidth,
                        errorOverrideHeight,
                        this.errorBuilder,
                        callbackExecutor);
        // The main request is registered first, then the error request; the coordinator is what
        // the caller receives.
        errorRequestCoordinator.setRequests(mainRequest, errorRequest);
        return errorRequestCoordinator;
    }

    /**
     * Applies the given {@link BaseRequestOptions} to the current {@code RequestBuilder}.
     *
     * @param requestOptions The options to use.
     * @return This request builder.
     */
    @Override
    @SuppressWarnings("unchecked")
    @SuppressLint("CheckResult")
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Null options fail here, before the inherited merge runs.
        Preconditions.checkNotNull(requestOptions);
        return super.apply(requestOptions);
    }

    private boolean canReuseRequest(BaseRequestOptions<?> otherRequestOptions, Request previous) {
        // True when memory caching is off and the previous request is complete; into2 keeps the
        // target's previous request only when this is false, so a completed load without memory
        // caching is replaced by the new request.
        return !otherRequestOptions.isMemoryCacheable() && previous.isComplete();
    }

    /**
     * Specifies a model to load using the current request builder.
     *
     * @param model The model representing the data to load.
     */
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> load2(@Nullable Object model) {
        // Any model type is accepted, and null is recorded as a model too.
        return loadGeneric(model);
    }

    /**
     * Specifies a string model to load using the current request builder.
     *
     * @param string The model to load.
     */
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> loadString(@Nullable String string) {
        return loadGeneric(string);
    }

    /**
     * Adds a {@link RequestListener} to be called during the loading process.
     *
     * @param requestListener The request listener to add; {@code null} is ignored.
     */
    @CheckResult
    @NonNull
    public RequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Null listeners are dropped; duplicates are kept and the list keeps insertion order.
        if (requestListener != null) {
            if (requestListeners == null) {
                requestListeners = new ArrayList<>();
            }
            requestListeners.add(requestListener);
        }
        return this;
    }

    /**
     * Loads the resource into the given view, applying a transformation that fits the view's
     * scale type unless a transformation is already set.
     *
     * @param view The View to load the resource into.
     * @return The {@link ViewTarget} associated with the given view.
     */
    @NonNull
    public ViewTarget<ImageView, TranscodeType> intoImageView(@NonNull ImageView view) {
        // Must run on the main thread; Util.assertMainThread throws otherwise.
        Util.assertMainThread();
        Preconditions.checkNotNull(view);

        // Starts from this builder; only a scale type that needs a transformation replaces it with
        // a clone.
        BaseRequestOptions<?> requestOptions = this;
        if (!isTransformationSet() && isTransformationAllowed() && view.getScaleType() != null) {
            // Clone so the scale-type transformation is not kept on this builder.
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    requestOptions = requestOptions.clone().centerCrop();
                    break;
                case CENTER_INSIDE:
                    requestOptions = requestOptions.clone().centerInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions = requestOptions.clone().fitCenter();
                    break;
                // FIT_XY maps to centerInside, the same as CENTER_INSIDE.
                case FIT_XY:
                    requestOptions = requestOptions.clone().centerInside();
                    break;
                // CENTER, MATRIX and any other scale type load without an added transformation.
                case CENTER:
                case MATRIX:
                default:
                    // Do nothing.
            }
        }

        // Callbacks for image view targets run on the main thread executor.
        return into2(
                glideContext.buildImageViewTarget(view, transcodeClass),
                /*targetListener=*/ null,
                requestOptions,
                Executors.getMainThreadExecutor());
    }

    /**
     * Starts a load into the given {@link Target} with this builder's options, reporting to the
     * given listener and calling back on the given executor.
     */
    @SuppressLint("CheckResult")
    @NonNull
    <Y extends Target<TranscodeType>> Y intoTargetWithListener(
            @NonNull Y target, @Nullable RequestListener<TranscodeType> targetListener, Executor callbackExecutor) {
        // This builder itself serves as the options, unlike intoImageView, which may pass a clone.
        return into2(target, targetListener, this, callbackExecutor);
    }

    /**
     * Starts a load into the given {@link Target}, calling back on the main thread executor.
     *
     * @param target The Target to load the resource into.
     * @return The given target.
     */
    @SuppressLint("CheckResult")
    @NonNull
    public <Y extends Target<TranscodeType>> Y into(@NonNull Y target) {
        return intoTargetWithListener(target, null, Executors.getMainThreadExecutor());
    }

    private <Y extends Target<TranscodeType>> Y into2(
            @NonNull Y target,
            @Nullable RequestListener<TranscodeType> targetListener,
            BaseRequestOptions<?> options,
            Executor callbackExecutor) {
        Preconditions.checkNotNull(target);
        // A load call must come first, and a null model set through load still counts.
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }

        // The request is built before the target is read so it can be compared with the target's
        // previous request.
        Request request = buildRequestForTarget(target, targetListener, options, callbackExecutor);

        Request previous = target.getRequest();
        if (request.isEquivalentTo(previous)
                && !canReuseRequest(options, previous)) {
            // Keep the target's previous request and start it again unless it is still running.
            request.recycle();
            if (!Preconditions.checkNotNull(previous).isRunning()) {
                previous.begin();
            }
            return target;
        }

        // The target is tracked first, then takes the new request, and only then does the tracker
        // run it.
        requestTracker.track(target);
        target.setRequest(request);
        requestTracker.runRequest(target, request);

        return target;
    }

    private Request buildRequestForTarget(
            Target<TranscodeType> target,
            @Nullable RequestListener<TranscodeType> targetListener,
            BaseRequestOptions<?> requestOptions,
            Executor callbackExecutor) {
        // Priority and override size come from the passed options, which may be a scale-type
        // clone, while the transition options always come from this builder; the null parent makes
        // the result the root request.
        return buildRequestRecursive(
                target,
                targetListener,
                /*parentCoordinator=*/ null,
                transitionOptions,
                requestOptions.getPriority(),
                requestOptions.getOverrideWidth(),
                requestOptions.getOverrideHeight(),
                requestOptions,
                callbackExecutor);
    }

    @NonNull
    private RequestBuilder<TranscodeType> loadGeneric(@Nullable Object model) {
        // A later load call replaces the model, so the last call wins.
        this.model = model;
        isModelSet = true;
        return this;
    }
}
