package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.Nullable;

/** An operation that another thread can help complete on an affected object (the base of {@link ConsensusResult}). */
public abstract class OperationDescriptor {
    @Nullable
    public abstract Object resume(@Nullable Object affected);
}
