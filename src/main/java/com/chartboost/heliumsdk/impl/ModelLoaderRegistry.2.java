package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ModelLoaderRegistry {
    private final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <Z> void append(@NonNull Class<Z> dataClass, @NonNull ResourceLoader<Z> encoder) {
        entries.add(new Entry<>(dataClass, encoder));
    }

    @Nullable
    public synchronized <Z> ResourceLoader<Z> getEncoder(@NonNull Class<Z> dataClass) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {
                @SuppressWarnings("unchecked") Entry<Z> resultEntry = (Entry<Z>) entry;
                return resultEntry.encoder;
            }
        }
        return null;
    }

    private static final class Entry<T> {
        private final Class<T> dataClass;
        final ResourceLoader<T> encoder;

        Entry(@NonNull Class<T> dataClass, @NonNull ResourceLoader<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
