/*
 * Holds the press and release coordinates of one touch, together with the image height and width
 * they were measured against, as a serializable value. There are no setters, so the values are
 * fixed at construction. The no-argument constructor leaves all six fields at zero.
 */
package com.chartboost.heliumsdk.impl;

import java.io.Serializable;

public class DownUpPoint implements Serializable {
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private int imageH;
    private int imageW;

    public DownUpPoint() {
    }

    public DownUpPoint(float downX, float downY, float upX, float upY, int imageH, int imageW) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.imageH = imageH;
        this.imageW = imageW;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public float getUpY() {
        return upY;
    }

    public int getImageH() {
        return imageH;
    }

    public float getUpX() {
        return upX;
    }

    public int getImageW() {
        return imageW;
    }

    @Override
    public String toString() {
        // The label printed is DownUpPointBean, not the class name, so log output shows that name.
        return "DownUpPointBean{" +
                "downX=" + downX +
                ", downY=" + downY +
                ", upX=" + upX +
                ", upY=" + upY +
                ", imageH=" + imageH +
                ", imageW=" + imageW +
                '}';
    }
}
