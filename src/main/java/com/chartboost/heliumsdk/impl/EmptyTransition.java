/*
 * No-op Glide transition: it never animates, and its factory hands out one shared instance for
 * every data source.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class EmptyTransition<R> implements Transition<R> {
    static final EmptyTransition<?> EMPTY = new EmptyTransition<>();

    private static final TransitionFactory<?> EMPTY_FACTORY = new EmptyTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> emptyFactory() {
        // We can cast this because this factory can produce items of any type.
        return (TransitionFactory<R>) EMPTY_FACTORY;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        // Under Glide's Transition contract, returning false leaves the target to set the resource
        // itself, with no animation.
        return false;
    }

    public static class EmptyTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // The same EMPTY object is returned on every call; the cast holds because that object
            // never touches R.
            return (Transition<R>) EMPTY;
        }
    }
}
