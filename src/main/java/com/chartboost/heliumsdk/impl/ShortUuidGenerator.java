/*
 * Produces a 22-character URL-safe string from a random UUID with a fixed version nibble.
 */
package com.chartboost.heliumsdk.impl;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class ShortUuidGenerator {
    private static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    private static final byte VERSION_MASK = Byte.parseByte("00001111", 2);

    // URL-safe Base64 without padding or line breaks, cut to 22 characters
    private static String encodeBase64(byte[] data) {
        return new String(Base64.encode(data, 11), Charset.defaultCharset()).substring(0, 22);
    }

    private static byte[] toBytes(UUID uuid, byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }

    @NonNull
    public String generate() {
        // Sixteen bytes hold the UUID and the extra seventeenth byte keeps a copy of the original
        // first byte. Seventeen bytes encode to 23 characters; the 22 characters kept cover 132
        // bits, which is all 128 UUID bits plus the top 4 bits of byte 16.
        byte[] bytes = toBytes(UUID.randomUUID(), new byte[17]);
        bytes[16] = bytes[0];
        // The mask keeps the low nibble of byte 0 and the OR sets the high nibble to 0111, so the
        // first character always comes from the bits 011100 plus the next bit.
        bytes[0] = (byte) (VERSION_MASK & bytes[0] | VERSION_BITS);
        return encodeBase64(bytes);
    }
}
