/*
 * Reads a double from a Bundle under the key returned by StringFog.decrypt and boxes it as a
 * Double; a missing key yields 0.0.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public final class BundleReader {
  public static Double getDoubleValue(String key, Bundle bundle) {
    return bundle.getDouble(StringFog.decrypt(key));
  }
}
