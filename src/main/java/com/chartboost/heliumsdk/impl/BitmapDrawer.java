/*
 * Interface for drawing a bitmap onto a canvas with a paint, inside bounds set beforehand through
 * setBounds.
 */
package com.chartboost.heliumsdk.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface BitmapDrawer {
    void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap);

    void setBounds(Rect rect);
}
