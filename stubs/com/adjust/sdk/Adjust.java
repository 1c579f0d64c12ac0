// Stand-in for the Adjust attribution SDK, which no registry serves: SessionInfoCollector asks it for
// the Amazon advertising id, which Fire OS keeps in the secure settings (null on other devices).
package com.adjust.sdk;

import android.content.Context;
import android.provider.Settings;

public final class Adjust {
    private Adjust() {
    }

    public static String getAmazonAdId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
    }
}
