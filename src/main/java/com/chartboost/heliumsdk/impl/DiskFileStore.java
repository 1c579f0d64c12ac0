package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Interface for disk storage of `File` objects.
 */
public interface DiskFileStore {

    /**
     * DiskFileStore.Builder - Interface to support generating a DiskFileStore with a builder pattern.
     */
    interface Builder {
        /**
         * Build a new instance of DiskFileStore.
         *
         * @return the built DiskFileStore instance.
         */
        @Nullable
        DiskFileStore build();
    }

    /**
     * Filter file from DiskFileStore.
     *
     * @param key storing the objects.
     * @param fileFilter filter of the objects.
     */
    void filterFiles(final CacheKey key, final FileFilter fileFilter);

    /**
     * Get file from DiskFileStore
     *
     * @param key storing the objects.
     * @return The file object.
     */
    @Nullable
    File findFile(final CacheKey key);

    /**
     * DiskFileStore.FileFilter - Interface to support filter of File object.
     */
    interface FileFilter {
        /**
         * Determine if a file should be accepted.
         *
         * @return true if the file is accepted.
         */
        boolean accept(@NonNull File file);
    }
}
