/*
 * Completable coroutine Job that attaches to an optional parent and is finished by hand, either
 * normally or with an exception. During construction it walks the parent chain once and caches
 * whether any ancestor reports handling exceptions. The cached flag becomes this job's own answer
 * to getHandlesException, so a later change in an ancestor is not seen. It also reports
 * onCancelComplete as true.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.PublishedApi;
import kotlin.Unit;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PublishedApi
public class ParentAwareJob extends JobSupport implements CompletableJob {
    private final boolean hasCancelledAncestor;

    public ParentAwareJob(@Nullable Job parent) {
        // In JobSupport, true makes the job start in the active state rather than waiting to be
        // started.
        super(true);
        // Has to come before the ancestor walk, because that walk begins at the parent handle this
        // call installs.
        initParentJob(parent);
        this.hasCancelledAncestor = computeHasCancelledAncestor();
    }

    // Walks up the chain of parent jobs; stops at the first one that reports true or where the chain ends.
    private final boolean computeHasCancelledAncestor() {
        ChildHandle handle = getParentHandle$kotlinx_coroutines_core();
        JobNode node = handle instanceof JobNode ? (JobNode) handle : null;
        // With no parent, or with a handle that is not a JobNode, the walk is skipped and the
        // result is false.
        if (node != null) {
            JobSupport job = node.getJob();
            while (job != null) {
                if (job.getHandlesException$kotlinx_coroutines_core()) {
                    return true;
                }
                ChildHandle parentHandle = job.getParentHandle$kotlinx_coroutines_core();
                JobNode parentNode = parentHandle instanceof JobNode ? (JobNode) parentHandle : null;
                // Reaching a job whose own parent handle is absent, or is not a JobNode, ends the
                // chain without a match.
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
        return makeCompleting$kotlinx_coroutines_core(Unit.INSTANCE);
    }

    @Override
    public boolean getOnCancelComplete$kotlinx_coroutines_core() {
        // True lets cancellation complete the job directly, since there is no body whose finish it
        // would wait for.
        return true;
    }

    @Override
    public boolean getHandlesException$kotlinx_coroutines_core() {
        return this.hasCancelledAncestor;
    }

    @Override
    public boolean completeExceptionally(@NotNull Throwable th) {
        // Wraps the throwable in CompletedExceptionally with its handled flag set to false, then
        // completes through the same path as complete.
        return makeCompleting$kotlinx_coroutines_core(new CompletedExceptionally(th, false));
    }
}
