// Stand-in for the Yandex Mobile Ads SDK's internals that its copies here name unqualified (not
// served): the intent that binds Google's advertising id service.
package com.chartboost.heliumsdk.impl;

import android.content.Intent;

public class IntentFactory {
    public static Intent createIntent() {
        return new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
    }
}
