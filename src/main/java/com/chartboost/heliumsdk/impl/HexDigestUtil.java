/*
 * Hashes byte arrays with MessageDigest and renders the result as lowercase hex: hashHex supplies
 * the algorithm name, getDigest looks up that algorithm, and toHexChars encodes the resulting
 * digest bytes as characters.
 */
package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HexDigestUtil {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String hashHexWith(String algorithm, byte[] data) {
        return new String(hashToChars(algorithm, data));
    }

    public static String hashHex(byte[] data) {
        // The algorithm name comes from StringFog.decrypt and is passed on unchanged to getDigest.
        return hashHexWith(StringFog.decrypt(""), data);
    }

    private static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(VersionStringBuilder.appendDecrypted("", StringAppender.appendDecrypted("", new StringBuilder(), algorithm)), e);
        }
    }

    private static char[] hashToChars(String algorithm, byte[] data) {
        return toHexChars(getDigest(algorithm).digest(data));
    }

    private static byte[] digest2(String algorithm, byte[] data) {
        return getDigest(algorithm).digest(data);
    }

    // hex-encodes the first 16 bytes of the digest
    private static char[] toHexChars(byte[] digest) {
        char[] chars = new char[32];
        for (int i = 0; i < 32; i += 2) {
            byte b = digest[i / 2];
            char[] digits = HEX_DIGITS;
            // The mask is needed because bytes are signed: 0xA7 widens to 0xFFFFFFA7, and >>> 4
            // then & 15 gives 10 ('a') while b & 15 gives 7, so the pair is "a7".
            chars[i] = digits[(b >>> 4) & 15];
            chars[i + 1] = digits[b & 15];
        }
        return chars;
    }
}
