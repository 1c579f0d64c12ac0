// Stand-in for the Adjust attribution SDK, which no registry serves: the start settings, kept as given.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    private final Context context;
    private final String appToken;
    private final String environment;
    private LogLevel logLevel;
    private OnAttributionChangedListener attributionListener;
    private boolean sendInBackground;
    private boolean needsCost;
    private String urlStrategy;

    /**
     * The app token and environment are kept as given, with no check, while Adjust's own
     * constructor validates both and logs an error on bad ones.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionListener = listener;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    public void setNeedsCost(boolean needsCost) {
        this.needsCost = needsCost;
    }

    public void setUrlStrategy(String urlStrategy) {
        this.urlStrategy = urlStrategy;
    }

    public String getAppToken() {
        return appToken;
    }

    public OnAttributionChangedListener getOnAttributionChangedListener() {
        return attributionListener;
    }
}
