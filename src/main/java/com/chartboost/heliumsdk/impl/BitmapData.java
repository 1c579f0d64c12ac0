package com.chartboost.heliumsdk.impl;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A value class that holds a {@link Bitmap} together with its optional source bytes,
 * its optional Uri and its options.
 */
public class BitmapData {
    @NonNull
    private final Bitmap bitmap;

    @Nullable
    private final byte[] bytes;

    @NonNull
    private final ImageOptions options;

    @Nullable
    private final Uri uri;

    public BitmapData(@NonNull Bitmap bitmap, @Nullable Uri uri, @NonNull ImageOptions options) {
        this(bitmap, null, uri, options);
    }

    /**
     * Constructor
     *
     * @param bitmap  Bitmap
     * @param bytes   Original data from source, optional
     * @param uri     Media Uri, optional
     * @param options Media options
     */
    public BitmapData(@NonNull Bitmap bitmap, @Nullable byte[] bytes, @Nullable Uri uri, @NonNull ImageOptions options) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.bytes = bytes;
        this.options = options;
    }

    @NonNull
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * @return The optional data as is from the initial source
     */
    @Nullable
    public byte[] getBytes() {
        return bytes;
    }

    /**
     * @return The optional Media Uri
     */
    @Nullable
    public Uri getUri() {
        return uri;
    }

    /**
     * @return The options of this Bitmap
     */
    @NonNull
    public ImageOptions getOptions() {
        return options;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BitmapData that = (BitmapData) o;

        if (!bitmap.equals(that.getBitmap())) return false;
        if (options != that.getOptions()) return false;
        return uri != null ? uri.equals(that.getUri()) : that.getUri() == null;
    }

    @Override
    public int hashCode() {
        int result = bitmap.hashCode();
        result = 31 * result + options.hashCode();
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }
}
