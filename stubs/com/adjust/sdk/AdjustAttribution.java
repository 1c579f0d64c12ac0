// Stand-in for the Adjust attribution SDK, which no registry serves: an attribution, the fields the app reads.
package com.adjust.sdk;

public final class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;

    @Override
    public String toString() {
        return "network=" + network + " campaign=" + campaign + " adgroup=" + adgroup
                + " creative=" + creative + " clickLabel=" + clickLabel;
    }
}
