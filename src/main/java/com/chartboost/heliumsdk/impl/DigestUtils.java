/*
 * Hashes the string's bytes, taken in the platform default charset, with the digest algorithm
 * named by a decoded constant. It returns the digest as lowercase hex, or an empty string if that
 * algorithm is unavailable.
 */
package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    public static String digestHex(String data) {
    try {
      MessageDigest digest = MessageDigest.getInstance(StringFog.decrypt("X1cE"));
      byte[] bytes = digest.digest(data.getBytes());
      StringBuilder sb = new StringBuilder();
      for (byte b : bytes) {
        // Masking with 0xFF stops negative bytes from turning into eight hex digits. A decoded
        // prefix is added before one-character results.
        String str = Integer.toHexString(b & 0xFF);
        if (str.length() == 1) {
          sb.append(StringFog.decrypt("Ag==")).append(str);
        } else {
          sb.append(str);
        }
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return "";
    }
  }
}
