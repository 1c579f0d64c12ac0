/*
 * Small char helpers: narrowing from long with a range check, a linear membership search, and
 * building a char from two bytes.
 */
package com.chartboost.heliumsdk.impl;

import com.google.common.base.Preconditions;

public final class Chars {
    public static char toChar(long value) {
        char c = (char) ((int) value);
        // Round-trip check: 65 becomes 'A' and passes, while 65536 narrows to 0 and -1 narrows to
        // 0xFFFF, so both throw IllegalArgumentException.
        Preconditions.checkArgument(((long) c) == value, "Out of range: %s", value);
        return c;
    }

    public static boolean contains(char[] array, char c) {
        for (char element : array) {
            if (element == c) {
                return true;
            }
        }
        return false;
    }

    public static char makeChar(byte high, byte low) {
        // low is masked so its sign bit does not spread, and the char cast drops high's extra
        // bits; high 0x12 with low 0xAB gives 0x12AB.
        return (char) ((high << 8) | (low & 0xff));
    }
}
