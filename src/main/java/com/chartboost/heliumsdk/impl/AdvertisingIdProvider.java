package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's advertising id. Google Play services are not in the build, so it is read where
 * Fire OS keeps it, the secure setting "advertising_id" (none elsewhere: empty).
 */
public final class AdvertisingIdProvider {
    private AdvertisingIdProvider() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
        return new Info(id == null ? "" : id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
