/*
 * Static conversions from an ExoPlayer metadata entry: to a Format, into a MediaMetadata builder,
 * and to picture bytes. toFormat and extractPicture are nullable and return null here, so callers
 * must handle a null result.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataConverter {
    @Nullable
    public static Format toFormat(Metadata.Entry entry) {
        return null;
    }

    public static void populateBuilder(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }

    @Nullable
    public static byte[] extractPicture(Metadata.Entry entry) {
        return null;
    }
}
