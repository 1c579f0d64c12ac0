/*
 * Decodes android.resource URIs into bitmaps in two steps. The drawable decoder first produces a
 * Drawable, then DrawableToBitmapConverter draws it into a bitmap taken from the pool at the
 * requested width and height. handles decides which URIs ever reach decode.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UriBitmapResourceDecoder implements ValueDecoder<Uri, Bitmap> {

  private final DrawableDecoder drawableDecoder;
  private final BitmapPool bitmapPool;

  public UriBitmapResourceDecoder(DrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
    this.drawableDecoder = drawableDecoder;
    this.bitmapPool = bitmapPool;
  }

  /*
    Responsible for turning ResourceId Uri into a Drawable, and then the Drawable into a Bitmap.
   */
  @Override
  @Nullable
  public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options options) {
    Resource<Drawable> drawableResource = drawableDecoder.decode(source, width, height, options);
    // A null from the drawable step is returned as is, and the converter is not called.
    if (drawableResource == null) {
      return null;
    }
    Drawable drawable = drawableResource.get();
    return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
  }

  @Override
  public boolean handles(@NonNull Uri source, @NonNull Options options) {
    // Only the exact android.resource scheme matches. Content or file URIs give false, as does a
    // URI with no scheme, since equals(null) is false.
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
  }
}
