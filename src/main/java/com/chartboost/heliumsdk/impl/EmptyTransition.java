package com.chartboost.heliumsdk.impl;

public class EmptyTransition<R> implements Transition3<R> {
    static final EmptyTransition<?> EMPTY = new EmptyTransition<>();

    private static final TransitionFactory<?> EMPTY_FACTORY = new EmptyTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> emptyFactory() {
        // We can cast this because this factory can produce items of any type.
        return (TransitionFactory<R>) EMPTY_FACTORY;
    }

    @Override
    public boolean matches(Object data, Transition3.Adapter adapter) {
        return false;
    }

    public static class EmptyTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition3<R> build(DataSource3 dataSource, boolean isFirstResource) {
            return (Transition3<R>) EMPTY;
        }
    }
}
