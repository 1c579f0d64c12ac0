/*
 * Appends the StringFog.decrypt result and then the suffix to the given builder, and returns that
 * same builder so calls can be chained.
 */
package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public final class StringAppender {
  public static StringBuilder appendDecrypted(String string, StringBuilder content, String suffix) {
    content.append(StringFog.decrypt(string));
    content.append(suffix);
    return content;
  }
}
