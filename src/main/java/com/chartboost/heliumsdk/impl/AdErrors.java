/*
 * Builds the SCAR show error, whose message names the placement of the config that had no loaded
 * ad.
 */
package com.chartboost.heliumsdk.impl;

import com.unity3d.scar.adapter.common.Oj;

/** The errors of SCAR's GMA ads. */
public class AdErrors extends Oj {
    private AdErrors(String description) {
        super(description);
    }

    public static AdErrors adNotLoaded(AdConfig3 config) {
        return new AdErrors("Cannot show ad that is not loaded for placement " + config.getPlacementId());
    }
}
