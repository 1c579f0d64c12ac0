/*
 * Decoder that accepts every File and returns it unchanged, wrapped as a FileResource; width,
 * height and options are ignored, so no sizing or conversion happens.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import androidx.annotation.NonNull;

import java.io.File;

public class FileModelLoader implements ValueDecoder<File, File> {
  @Override
  public Resource<File> decode(@NonNull File model, int width, int height,
      @NonNull Options options) {
    return new FileResource(model);
  }

  @Override
  public boolean handles(@NonNull File model, @NonNull Options options) {
    return true;
  }
}
