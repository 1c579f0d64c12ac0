package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildHandleNode extends CancelHandlerBase implements ChildHandle {

    @NotNull
    @JvmField
    public final ChildJob child;

    public ChildHandleNode(@NotNull ChildJob child) {
        this.child = child;
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        return getJob().childCancelled(cause);
    }

    @Override
    @NotNull
    public AdDisplayStateJob getParent() {
        return getJob();
    }

    @Override
    public Object invoke(Object cause) {
        resumeChild((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public void resumeChild(@Nullable Throwable cause) {
        this.child.parentCancelled(getJob());
    }
}
