/*
 * Supplies a size in pixels, with DEFAULT bound to SingletonMode.instance.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Px;

public interface Dimension2 {

    @Px
    int getPixelSize();

    Dimension2 DEFAULT = SingletonMode.instance;

}
