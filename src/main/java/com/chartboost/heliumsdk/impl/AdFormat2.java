package com.chartboost.heliumsdk.impl;

import java.util.Locale;

/**
 * The possible formats of an ad request.
 */
public enum AdFormat2 {

    /** An inline ad */
    INLINE,

    /**
     * An interstitial ad
     */
    INTERSTITIAL;

    /**
     * Gives the {@link AdFormat2} name in lowercase.
     *
     * @return Name of the {@link AdFormat2}
     */
    public String getName() {
        // Locale.US keeps lowercasing stable on devices with locales such as Turkish.
        return toString().toLowerCase(Locale.US);
    }

}
