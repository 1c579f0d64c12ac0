/*
 * Links a child job to its parent in kotlinx coroutines: installed on the parent as a JobNode, it
 * is invoked when the parent begins cancelling and forwards that to the child, while the child
 * reports its own failure upward through childCancelled.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildHandleNode extends JobNode implements ChildHandle {

    @NotNull
    @JvmField
    public final ChildJob child;

    public ChildHandleNode(@NotNull ChildJob child) {
        this.child = child;
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        // Delegates to the job this node is attached to, which is the parent; its answer says
        // whether the parent takes on the child's failure.
        return getJob().childCancelled(cause);
    }

    @Override
    @NotNull
    public Job getParent() {
        return getJob();
    }

    @Override
    public void invoke(Throwable cause) {
        resumeChild((Throwable) cause);
    }

    /**
     * Returning true makes the parent invoke this node as soon as it starts cancelling, not only
     * once it completes.
     */
    @Override
    public boolean getOnCancelling() {
        return true;
    }

    /**
     * The cause is ignored; the child is handed the parent job itself.
     */
    public void resumeChild(@Nullable Throwable cause) {
        this.child.parentCancelled(getJob());
    }
}
