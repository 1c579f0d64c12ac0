/*
 * Lets Glide load a packaged asset as a ParcelFileDescriptor: the AssetPathFetcher base passes the
 * AssetManager and path to loadResource, and later hands the opened descriptor to close when
 * loading ends.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.data.AssetPathFetcher;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetFileDescriptorFetcher extends AssetPathFetcher<ParcelFileDescriptor> {
    public AssetFileDescriptorFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    protected void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    protected ParcelFileDescriptor loadResource(AssetManager assetManager, String path) throws IOException {
        // openFd works only for assets stored uncompressed in the package; for a compressed asset
        // it throws, and that IOException propagates out of loadResource.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }
}
