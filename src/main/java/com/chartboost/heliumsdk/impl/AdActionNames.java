package com.chartboost.heliumsdk.impl;

/** Names the SDK's ads share: the broadcast actions of a full-screen ad and the bid currency. */
public final class AdActionNames {
    public static final String ACTION_CLICK = ".ad.click";
    public static final String ACTION_CLOSE = ".ad.close";
    public static final String ACTION_SHOW = ".ad.show";
    public static final String ACTION_PRE_IMPRESSION = ".ad.pre_impression";
    public static final String ACTION_ERROR = ".ad.error";

    private AdActionNames() {
    }

    public static final class Currency {
        public static final String USD = "USD";

        private Currency() {
        }
    }
}
