/*
 * Glide local-URI fetcher that opens the content Uri read-only through the ContentResolver and
 * returns the ParcelFileDescriptor behind the asset descriptor; the base fetcher decides when
 * loadResource and close run.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.data.LocalUriFetcher;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A {@link com.chartboost.heliumsdk.impl.ContentLoader} that loads a resource from a
 * {@link android.os.ParcelFileDescriptor} retrieved from an {@link android.content.ContentResolver}
 * for {@link android.net.Uri}s.
 */
public class FileDescriptorLoader extends LocalUriFetcher<ParcelFileDescriptor> {

    @Override
    protected ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        // A resolver can return null instead of throwing, so that case becomes a
        // FileNotFoundException naming the Uri.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    public FileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    protected void close(ParcelFileDescriptor data) throws IOException {
        // Closes the descriptor returned by loadResource; the base fetcher calls this when it
        // cleans up the loaded data.
        data.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

}
