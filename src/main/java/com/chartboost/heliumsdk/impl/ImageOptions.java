package com.chartboost.heliumsdk.impl;

/**
 * The options a {@link BitmapData} was made with. Nothing reads them yet (BitmapData compares them by
 * identity), so it holds no fields.
 */
public class ImageOptions {
}
