/*
 * Appends the result of StringFog.decrypt for the prefix to the builder, changing it in place, and
 * returns the builder's whole text as a String.
 */
package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public final class VersionStringBuilder {
    public static String appendDecrypted(String prefix, StringBuilder builder) {
        builder.append(StringFog.decrypt(prefix));
        return builder.toString();
    }
}
