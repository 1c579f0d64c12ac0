/* Stand-in for the ironSource LevelPlay SDK (not served): what an ad event carries: the ad unit, the network that served it, its instance and revenue. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adUnit;
    private final String adNetwork;
    private final String instanceId;
    private final Double revenue;

    public AdInfo(String adUnit, String adNetwork, String instanceId, Double revenue) {
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.instanceId = instanceId;
        this.revenue = revenue;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Double getRevenue() {
        return revenue;
    }

    @Override
    public String toString() {
        return "AdInfo{" + adUnit + ", " + adNetwork + ", " + instanceId + ", " + revenue + "}";
    }
}
