/* Stand-in for the Tex ad SDK (not served): an A/B floor-price setting that an ad is given and keeps. */
package com.texad.android.api.ab;

public final class ShareitAbConfig {
    public final double failFloorPrice;
    public final double failImpRate;
    public final double sucCRate;
    public final double failCRate;

    public ShareitAbConfig(double failFloorPrice, double failImpRate, double sucCRate, double failCRate) {
        this.failFloorPrice = failFloorPrice;
        this.failImpRate = failImpRate;
        this.sucCRate = sucCRate;
        this.failCRate = failCRate;
    }
}
