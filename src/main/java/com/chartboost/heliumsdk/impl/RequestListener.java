package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener {

    void onLoadFailed(GlideException e);

    void onResourceReady(Resource<?> resource, DataSource3 dataSource);

}
