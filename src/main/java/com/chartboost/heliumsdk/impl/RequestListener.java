/*
 * Receives the outcome of a Glide load: onLoadFailed gets the GlideException, and onResourceReady
 * gets the Resource together with its DataSource.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener {

    void onLoadFailed(GlideException e);

    void onResourceReady(Resource<?> resource, DataSource dataSource);

}
