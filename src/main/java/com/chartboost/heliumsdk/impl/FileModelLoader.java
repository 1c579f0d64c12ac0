package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import java.io.File;

public class FileModelLoader implements ValueDecoder<File, File> {
  @Override
  public Resource<File> buildLoadData(@NonNull File model, int width, int height,
      @NonNull Options options) {
    return new FileHolder(model);
  }

  @Override
  public boolean handles(@NonNull File model, @NonNull Options options) {
    return true;
  }
}
