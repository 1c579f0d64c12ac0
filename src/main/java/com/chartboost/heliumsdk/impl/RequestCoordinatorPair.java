package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

/**
 * A {@link Request2} that runs the full request first and falls back to the thumb request
 * when the full request fails.
 */
public final class RequestCoordinatorPair implements ParentCoordinator, Request2 {
  @Nullable
  private final ParentCoordinator parentCoordinator;
  private Request2 fullRequest;
  private Request2 thumbRequest;

  public RequestCoordinatorPair(@Nullable ParentCoordinator parentCoordinator) {
    this.parentCoordinator = parentCoordinator;
  }

  /**
   * Sets the primary request and the request used as its fallback.
   */
  public void setRequests(Request2 fullRequest, Request2 thumbRequest) {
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
  public boolean isEquivalentTo(Request2 o) {
    if (!(o instanceof RequestCoordinatorPair)) {
      return false;
    }
    RequestCoordinatorPair that = (RequestCoordinatorPair) o;
    return fullRequest.isEquivalentTo(that.fullRequest)
        && thumbRequest.isEquivalentTo(that.thumbRequest);
  }

  @Override
  public boolean canNotifyCleared(Request2 request) {
    return parentCanNotify() && isFullRequestOrThumb(request);
  }

  @Override
  public boolean canSetImage(Request2 request) {
    return parentCanSetImage() && isFullRequestOrThumb(request);
  }

  @Override
  public void onRequestSuccess(Request2 request) {
    if (parentCoordinator != null) {
      parentCoordinator.onRequestSuccess(/*requester=*/ this);
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request2 request) {
    return parentCanNotifyStatusChanged() && isFullRequestOrThumb(request);
  }

  @Override
  public void onRequestFailed(Request2 request) {
    if (request.equals(thumbRequest)) {
      if (parentCoordinator != null) {
        parentCoordinator.onRequestFailed(/*requester=*/ this);
      }
      return;
    }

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
    return fullRequest.isFailed() && thumbRequest.isFailed();
  }

  @Override
  public boolean isRunning() {
    return (fullRequest.isFailed() ? thumbRequest : fullRequest).isRunning();
  }

  @Override
  public void clear() {
    fullRequest.clear();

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

  private boolean isFullRequestOrThumb(Request2 request) {
    // The thumb request only counts once the full request has failed.
    return request.equals(fullRequest)
        || (fullRequest.isFailed() && request.equals(thumbRequest));
  }

  private boolean parentCanSetImage() {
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
