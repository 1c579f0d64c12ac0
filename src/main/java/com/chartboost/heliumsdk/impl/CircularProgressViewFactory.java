/*
 * An AdViewHolder for a CircularProgressBar. The click listener goes to the superclass,
 * prepareData ignores any incoming style and returns GravityDefaults.DEFAULT_STYLE, and createView
 * builds a new bar from the context without using the style.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.utils.CircularProgressBar;

public class CircularProgressViewFactory extends AdViewHolder<CircularProgressBar> {
    public CircularProgressViewFactory(@Nullable View.OnClickListener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public ViewStyle prepareData(
        @NonNull Context context, @Nullable ViewStyle data) {
        // A non-null data argument is discarded too, so callers can't override the style here.
        return GravityDefaults.DEFAULT_STYLE;
    }

    @NonNull
    @Override
    public CircularProgressBar createView(
        @NonNull Context context, @NonNull ViewStyle data) {
        return new CircularProgressBar(context);
    }
}
