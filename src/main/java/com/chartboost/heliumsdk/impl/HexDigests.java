/*
 * Hashes bytes with a MessageDigest looked up by name and renders the first 16 digest bytes as a
 * 32-character lowercase hex string.
 */
package com.chartboost.heliumsdk.impl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.internal.connection.StringFog;

public final class HexDigests {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static MessageDigest getDigest(String str) {
        try {
            return MessageDigest.getInstance(str);
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm becomes an unchecked IllegalStateException that carries the
            // algorithm name and the original cause.
            throw new IllegalStateException(StringFog.decrypt("") + str + StringFog.decrypt(""), e);
        }
    }

    public static String digestHex(byte[] bytes) {
        // If the digest is shorter than 16 bytes, the loop below throws
        // ArrayIndexOutOfBoundsException.
        byte[] digest = getDigest(StringFog.decrypt("")).digest(bytes);
        char[] chars = new char[32];
        // two hex characters per digest byte, first 16 bytes only
        for (int i = 0; i < 32; i += 2) {
            byte b = digest[i / 2];
            // The byte is sign-extended to int, so the mask is needed to keep only its high
            // nibble: 0xA7 (-89) gives 'a' here and '7' below, producing "a7".
            chars[i] = HEX_DIGITS[b >>> 4 & 0xf];
            chars[i + 1] = HEX_DIGITS[b & 0xf];
        }
        return new String(chars);
    }
}
