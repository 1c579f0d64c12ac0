/*
 * Coordinates a primary request with a fallback. begin starts only the full request, and a failure
 * of the full request starts the thumb request. A failure of the thumb request is passed up to the
 * parent as a failure of this pair. Status queries read from the full request until it has failed,
 * then from the thumb. Permission checks ask the parent, passing this pair, and accept only the
 * child whose turn it is.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

import androidx.annotation.Nullable;

/**
 * A {@link Request} that runs the full request first and falls back to the thumb request
 * when the full request fails.
 */
public final class RequestCoordinatorPair implements RequestCoordinator, Request {
  @Nullable
  private final RequestCoordinator parentCoordinator;
  /**
   * Both are set by setRequests, which must run before begin or any query, since these methods
   * dereference them without a null check.
   */
  private Request fullRequest;
  private Request thumbRequest;

  public RequestCoordinatorPair(@Nullable RequestCoordinator parentCoordinator) {
    this.parentCoordinator = parentCoordinator;
  }

  /**
   * Sets the primary request and the request used as its fallback.
   */
  public void setRequests(Request fullRequest, Request thumbRequest) {
    this.fullRequest = fullRequest;
    this.thumbRequest = thumbRequest;
  }

  @Override
  public void begin() {
    if (!fullRequest.isRunning()) {
      fullRequest.begin();
    }
  }

  @Override
  public boolean isEquivalentTo(Request o) {
    if (!(o instanceof RequestCoordinatorPair)) {
      return false;
    }
    RequestCoordinatorPair that = (RequestCoordinatorPair) o;
    // Two pairs match only when both children match in the same roles.
    return fullRequest.isEquivalentTo(that.fullRequest)
        && thumbRequest.isEquivalentTo(that.thumbRequest);
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    return parentCanNotify() && isFullRequestOrThumb(request);
  }

  @Override
  public boolean canSetImage(Request request) {
    return parentCanSetImage() && isFullRequestOrThumb(request);
  }

  @Override
  public void onRequestSuccess(Request request) {
    if (parentCoordinator != null) {
      // The parent sees this pair as the requester, never the child that succeeded.
      parentCoordinator.onRequestSuccess(/*requester=*/ this);
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    return parentCanNotifyStatusChanged() && isFullRequestOrThumb(request);
  }

  @Override
  public void onRequestFailed(Request request) {
    if (request.equals(thumbRequest)) {
      if (parentCoordinator != null) {
        parentCoordinator.onRequestFailed(/*requester=*/ this);
      }
      return;
    }

    // Example: the full request fails and the thumb starts; if the thumb then fails, the branch
    // above reports the pair as failed to the parent.
    if (!thumbRequest.isRunning()) {
      thumbRequest.begin();
    }
  }

  @Override
  public boolean isResourceSet() {
    return (fullRequest.isFailed() ? thumbRequest : fullRequest).isResourceSet();
  }

  @Override
  public boolean isFailed() {
    // The pair counts as failed only once both children have failed; a failure of the full request
    // alone just switches to the thumb.
    return fullRequest.isFailed() && thumbRequest.isFailed();
  }

  @Override
  public boolean isRunning() {
    return (fullRequest.isFailed() ? thumbRequest : fullRequest).isRunning();
  }

  @Override
  public void clear() {
    fullRequest.clear();

    // The full request is always cleared, but the thumb is cleared only while it is running; a
    // thumb that is not running is left alone.
    if (thumbRequest.isRunning()) {
      thumbRequest.clear();
    }
  }

  @Override
  public boolean isComplete() {
    return (fullRequest.isFailed() ? thumbRequest : fullRequest).isComplete();
  }

  @Override
  public void recycle() {
    fullRequest.recycle();
    thumbRequest.recycle();
  }

  @Override
  public boolean isPaused() {
    return (fullRequest.isFailed() ? thumbRequest : fullRequest).isPaused();
  }

  private boolean isFullRequestOrThumb(Request request) {
    // The thumb request only counts once the full request has failed.
    return request.equals(fullRequest)
        || (fullRequest.isFailed() && request.equals(thumbRequest));
  }

  private boolean parentCanSetImage() {
    // Without a parent every permission defaults to true, while parentIsAnyResourceSet below
    // defaults to false.
    return parentCoordinator == null || parentCoordinator.canSetImage(this);
  }

  private boolean parentCanNotify() {
    return parentCoordinator == null || parentCoordinator.canNotifyCleared(this);
  }

  private boolean parentCanNotifyStatusChanged() {
    return parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this);
  }

  private boolean parentIsAnyResourceSet() {
    return parentCoordinator != null && parentCoordinator.isAnyResourceSet();
  }

  @Override
  public boolean isAnyResourceSet() {
    return parentIsAnyResourceSet() || isResourceSet();
  }
}
