package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

public abstract class ReleasableToken {

    private ReleasableToken() {
    }

    /**
     * Returns a new token that has not been released.
     */
    @NonNull
    public static ReleasableToken create() {
        return new ReleasableTokenImpl();
    }

    /**
     * @throws IllegalStateException if the token has been released
     */
    public abstract void throwIfReleased();

    abstract void setReleased(boolean isReleased);

    private static class ReleasableTokenImpl extends ReleasableToken {

        private volatile boolean released;

        @Override
        public void throwIfReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean isReleased) {
            released = isReleased;
        }
    }
}
