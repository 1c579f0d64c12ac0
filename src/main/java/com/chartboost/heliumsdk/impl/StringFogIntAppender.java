/*
 * Appends the result of StringFog.decrypt for the prefix, then the int in decimal, to the given
 * builder, and returns that same builder for chaining.
 */
package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public final class StringFogIntAppender {
    public static StringBuilder appendDecryptedInt(String prefix, StringBuilder builder, int value) {
        builder.append(StringFog.decrypt(prefix));
        builder.append(value);
        return builder;
    }
}
