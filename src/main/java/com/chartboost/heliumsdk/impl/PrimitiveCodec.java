package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

/**
 * Reads typed settings from system properties for CodecHelper: a missing property gives the default, a number outside
 * its range or one that doesn't parse is an error. In the {@code WithDefaults} forms, bit 4 of the mask stands for a
 * minimum of 1 and bit 8 for the type's largest value.
 */
final class PrimitiveCodec {
    private PrimitiveCodec() {
    }

    @NotNull
    static String readString(@NotNull String name, @NotNull String defaultValue) {
        String value = SystemInfo.getSystemProperty(name);
        return value == null ? defaultValue : value;
    }

    static boolean readBoolean(@NotNull String name, boolean defaultValue) {
        String value = SystemInfo.getSystemProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    static long readLong(@NotNull String name, long defaultValue, long minValue, long maxValue) {
        String value = SystemInfo.getSystemProperty(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    static int readInt(@NotNull String name, int defaultValue, int minValue, int maxValue) {
        return (int) readLong(name, defaultValue, minValue, maxValue);
    }

    static long readLongWithDefaults(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return readLong(name, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    static int readIntWithDefaults(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return readInt(name, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }
}
