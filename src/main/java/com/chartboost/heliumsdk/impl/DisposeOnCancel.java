/*
 * Disposes the held handle when a cause arrives, since invoke hands its argument to onFailure,
 * which ignores the cause and always disposes.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DisposeOnCancel extends BaseAdapter {
    @NotNull
    private final DisposableHandle disposable;

    public DisposeOnCancel(@NotNull DisposableHandle disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onFailure(@Nullable Throwable e) {
        disposable.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        // A null cause still reaches disposal, while a non-Throwable argument throws
        // ClassCastException first.
        onFailure((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "DisposeOnCancel[" + disposable + "]";
    }
}
