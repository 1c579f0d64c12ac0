package com.chartboost.heliumsdk.impl;

import kotlin.PublishedApi;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PublishedApi
public class ParentAwareJob extends BaseJob implements CompletableHandle {
    private final boolean hasCancelledAncestor;

    public ParentAwareJob(@Nullable AdDisplayStateJob parent) {
        super(true);
        initParentJob(parent);
        this.hasCancelledAncestor = computeHasCancelledAncestor();
    }

    // Walks up the chain of parent jobs; stops at the first one that reports true or where the chain ends.
    private final boolean computeHasCancelledAncestor() {
        CancelHandler handle = getParentHandle();
        HandleNode node = handle instanceof ChildHandleNode ? (ChildHandleNode) handle : null;
        if (node != null) {
            BaseJob job = node.getJob();
            while (job != null) {
                if (job.isCancelled()) {
                    return true;
                }
                CancelHandler parentHandle = job.getParentHandle();
                HandleNode parentNode = parentHandle instanceof ChildHandleNode ? (ChildHandleNode) parentHandle : null;
                if (parentNode == null) {
                    return false;
                }
                job = parentNode.getJob();
            }
        }
        return false;
    }

    @Override
    public boolean complete() {
        return makeCompleting(Unit.INSTANCE);
    }

    @Override
    public boolean handlesException() {
        return true;
    }

    @Override
    public boolean isCancelled() {
        return this.hasCancelledAncestor;
    }

    @Override
    public boolean completeExceptionally(@NotNull Throwable th) {
        return makeCompleting(new FailureWrapper(th, false, 2, null));
    }
}
