/*
 * Converts between byte arrays and standard Base64 text (the '+' and '/' alphabet with '='
 * padding) using two lookup tables that the static initializer fills once. Encoding takes the
 * input three bytes at a time, splits each group into four 6-bit indices into ENCODE_TABLE, and
 * pads a one- or two-byte tail. Decoding first removes whitespace. It then requires a multiple of
 * four characters and decodes every quad but the last directly. The last quad is handled on its
 * own so its padding and leftover bits can be checked. Both directions return null for null input,
 * and decode also returns null for malformed text rather than throwing.
 */
package com.chartboost.heliumsdk.impl;

public final class Base64Codec {

    private static final boolean URL_SAFE = false;

    /**
     * Indexed by ASCII code, with -1 marking characters outside the alphabet, so any char must be
     * checked to be below 128 before it is used as an index.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    private static final char[] ENCODE_TABLE = new char[64];

    private static final char PAD_CHAR = '=';

    private static final int BITS_PER_BYTE = 8;

    private static final int BITS_PER_GROUP = 24;

    private static final int HALF_GROUP_BITS = 16;

    private static final int ALPHABET_SIZE = 64;

    private static final int ASCII_LIMIT = 128;

    private static final int NEGATIVE_BYTE_MASK = -128;

    private static final int CHARS_PER_QUAD = 4;

    static {
        int i, j;
        for(i=0; i < ASCII_LIMIT; i++) DECODE_TABLE[i] = -1;
        for(i='Z'; i >= 'A'; i--) DECODE_TABLE[i] = (byte)(i-'A');
        for(i='z'; i >= 'a'; i--) DECODE_TABLE[i] = (byte)(i-'a'+26);
        for(i='9'; i >= '0'; i--) DECODE_TABLE[i] = (byte)(i-'0'+52);

        // URL_SAFE is false, so '+' and '/' take the values 62 and 63 in both tables.
        DECODE_TABLE[(URL_SAFE?'-':'+')] = (byte)62;
        DECODE_TABLE[(URL_SAFE?'_':'/')] = (byte)63;

        for(i=0; i <= 25; i++) ENCODE_TABLE[i]        = (char)('A'+i);
        for(i=26, j=0; i <= 51; i++,j++) ENCODE_TABLE[i] = (char)('a'+j);
        for(i=52, j=0; i <= 61; i++,j++) ENCODE_TABLE[i] = (char)('0'+j);
        ENCODE_TABLE[62]                  = (char)(URL_SAFE?'-':'+');
        ENCODE_TABLE[63]                  = (char)(URL_SAFE?'_':'/');
    }

    private static boolean isValidBase64Char(char src) {
        return src < ASCII_LIMIT && DECODE_TABLE[src] != -1;
    }

    public static String encode(byte[] src) {
        if(src == null) return null;

        // Length in bits. Each 24-bit group (three bytes) becomes four characters, and a tail of 8
        // or 16 bits still takes a full padded quad. For example, 4 bytes are 32 bits: one group
        // plus 8 leftover bits, giving 8 characters.
        int srcLen = src.length*BITS_PER_BYTE;
        if(srcLen == 0) return "";

        int destLen;

        int encodedGroupCount = srcLen / BITS_PER_GROUP;
        int bitLeftover = srcLen % BITS_PER_GROUP;
        destLen = (bitLeftover != 0) ? (encodedGroupCount + 1) * CHARS_PER_QUAD : encodedGroupCount * CHARS_PER_QUAD;

        char[] dest = new char[destLen];

        int srcIndex = 0;
        byte el1, el2, el3;
        byte el1_bl, el2_bl;
        byte el1_b, el2_b, el3_b, el4_b;

        int destIndex = 0;
        for(int i = 0; i < encodedGroupCount; i++) {
            el1 = src[srcIndex++];
            el2 = src[srcIndex++];
            el3 = src[srcIndex++];

            // Worked example with bytes 77, 97, 110. The top six bits of 77 give 19 ('T'). Its low
            // two bits (1) join the top four bits of 97 (6) to make 22 ('W'). The low four bits of
            // 97 (1) join the top two bits of 110 (1) to make 5 ('F'). The low six bits of 110
            // give 46 ('u'), so the result is "TWFu".
            el1_b = (byte)(el1 & 0x3);
            el2_bl = (byte)(el2 & 0xF);

            el1_bl = (byte)(el1 >> 2);
            // Java's >> copies the sign bit into the shifted-in positions, so 0xFF would become -1
            // and index outside the table; XOR with 0xC0 clears those two bits, giving 63.
            el1_bl = (el1 & NEGATIVE_BYTE_MASK) == 0 ? el1_bl : (byte)(el1_bl ^ 0xC0);
            el2_b = (byte)(el2 >> 4);
            el2_b = (el2 & NEGATIVE_BYTE_MASK) == 0 ? el2_b : (byte)(el2_b ^ 0xF0);
            el3_b = (byte)(el3 >> 6);
            el3_b = (el3 & NEGATIVE_BYTE_MASK) == 0 ? el3_b : (byte)(el3_b ^ 0xFC);
            el4_b =  (byte)(el3 & 0x3F);

            dest[destIndex++] = ENCODE_TABLE[el1_bl];
            dest[destIndex++] = ENCODE_TABLE[(el1_b << 4 | el2_b)];
            dest[destIndex++] = ENCODE_TABLE[(el2_bl << 2 | el3_b)];
            dest[destIndex++] = ENCODE_TABLE[el4_b];
        }

        // One leftover byte yields two characters, the second holding its low two bits followed by
        // four zero bits, and then two '=' signs.
        if(bitLeftover == 8) {
            el1 = src[srcIndex];
            el1_b = (byte)(el1 & 0x3);
            el1_bl = (byte)(el1 >> 2);
            el1_bl = (el1 & NEGATIVE_BYTE_MASK) == 0 ? el1_bl : (byte)(el1_bl ^ 0xC0);
            dest[destIndex++] = ENCODE_TABLE[el1_bl];
            dest[destIndex++] = ENCODE_TABLE[(el1_b << 4)];
            dest[destIndex++] = PAD_CHAR;
            dest[destIndex] = PAD_CHAR;
        }
        else if(bitLeftover == HALF_GROUP_BITS) {
            // Two leftover bytes yield three characters plus one '='; the third character carries
            // the second byte's low four bits followed by two zero bits.
            el1 = src[srcIndex++];
            el2 = src[srcIndex];

            el1_b = (byte)(el1 & 0x3);
            el2_bl = (byte)(el2 & 0xF);

            el1_bl = (byte)(el1 >> 2);
            el1_bl = (el1 & NEGATIVE_BYTE_MASK) == 0 ? el1_bl : (byte)(el1_bl ^ 0xC0);
            el2_b = (byte)(el2 >> 4);
            el2_b = (el2 & NEGATIVE_BYTE_MASK) == 0 ? el2_b : (byte)(el2_b ^ 0xF0);

            dest[destIndex++] = ENCODE_TABLE[el1_bl];
            dest[destIndex++] = ENCODE_TABLE[(el1_b << 4) | el2_b];
            dest[destIndex++] = ENCODE_TABLE[(el2_bl << 2)];
            dest[destIndex] = PAD_CHAR;
        }

        return new String(dest);
    }

    public static String decode(String src) {
        if(src == null) return null;

        char[] srcChars = src.toCharArray();
        // toCharArray gives a fresh array, so compacting it in place leaves the caller's string
        // untouched; srcLen counts only the kept characters.
        int srcLen = stripWhitespace(srcChars);
        if((srcLen % CHARS_PER_QUAD) != 0) return null;

        int numberQuadruple = (srcLen / CHARS_PER_QUAD);
        if(numberQuadruple == 0) return "";
        // Sized for three bytes per quad; when the last quad has padding, the real output is one
        // or two bytes shorter and is copied into a smaller array below.
        byte[] dest = new byte[numberQuadruple * 3];

        int destLen = 0;
        int srcIndex = 0;
        int destIndex = 0;
        int quadruples = numberQuadruple - 1;

        char s1, s2, s3, s4;
        byte b1, b2, b3, b4;

        for(int i = 0; i < quadruples; i++) {
            s1 = srcChars[srcIndex++];
            s2 = srcChars[srcIndex++];
            s3 = srcChars[srcIndex++];
            s4 = srcChars[srcIndex++];

            // An '=', a character above 127 or any other non-alphabet character in an earlier quad
            // rejects the whole input, since padding is accepted only in the last quad.
            if(!isValidBase64Char(s1) || !isValidBase64Char(s2) || !isValidBase64Char(s3) || !isValidBase64Char(s4))
                return null;

            b1 = DECODE_TABLE[s1];
            b2 = DECODE_TABLE[s2];
            b3 = DECODE_TABLE[s3];
            b4 = DECODE_TABLE[s4];

            // Rebuilds three bytes from four 6-bit values: all of b1 with the top 2 bits of b2,
            // the low 4 bits of b2 with the top 4 bits of b3, and the low 2 bits of b3 with all of
            // b4.
            dest[destIndex++] = (byte)((b1 << 2) | (b2 >> 4));
            dest[destIndex++] =  (byte)(((b2 & 0xf) << 4)|((b3 >> 2) & 0xf));
            dest[destIndex++] =  (byte)(b4 | (b3 << 6));

            destLen += 3;
        }

        s1 = srcChars[srcIndex++];
        s2 = srcChars[srcIndex++];
        s3 = srcChars[srcIndex++];
        s4 = srcChars[srcIndex];

        if(isValidBase64Char(s1) && isValidBase64Char(s2)) {
            b1 = DECODE_TABLE[s1];
            b2 = DECODE_TABLE[s2];

            if(isValidBase64Char(s3) && isValidBase64Char(s4)) {
                b3 = DECODE_TABLE[s3];
                b4 = DECODE_TABLE[s4];

                dest[destIndex++] = (byte)((b1 << 2)|(b2 >> 4));
                dest[destIndex++] = (byte)(((b2 & 0xf) << 4)|((b3 >> 2) & 0xf));
                dest[destIndex]= (byte) (b3 << 6 | b4);
                // A last quad with no padding fills the whole dest array, which new String decodes
                // with the platform default charset.
                return new String(dest);
            }

            if(isPadding(s3) && isPadding(s4)) {
                // With two '=' signs only eight bits are carried, so b2's low four bits must be
                // zero; any other value makes the text non-canonical and null is returned.
                if((b2 & 0xf) != 0) return null;
                byte[] finalDest = new byte[destLen+1];
                System.arraycopy(dest, 0, finalDest, 0, destLen);

                // destIndex equals destLen at this point, so this fills the single extra slot of
                // the shorter copy.
                finalDest[destIndex] = (byte)(b1 << 2 | b2 >> 4);
                return new String(finalDest);
            } else if(!isPadding(s3) && isPadding(s4)) {
                b3 = DECODE_TABLE[s3];
                // Example "TWE=" gives b1=19, b2=22 and b3=4. Since 4 & 3 is 0, it decodes to
                // bytes 77 and 97 ("Ma"); a nonzero low pair would be rejected.
                if((b3 & 0x3) != 0) return null;
                byte[] finalDest = new byte[destLen+2];
                System.arraycopy(dest, 0, finalDest, 0, destLen);

                finalDest[destIndex++] = (byte)(b1 << 2 | b2 >> 4);
                finalDest[destIndex]= (byte)(((b2 & 0xf) << 4)|((b3 >> 2) & 0xf));
                return new String(finalDest);
            }
        }

        // Reached when either of the first two characters is invalid or the last two form any
        // other pattern, such as '=' followed by a letter.
        return null;
    }

    /**
     * Moves non-whitespace characters to the front of the array and returns their count; entries
     * past that count keep stale characters and must be ignored.
     */
    private static int stripWhitespace(char[] src) {
        if(src == null) return 0;

        int dSize = 0;
        int sSize = src.length;

        for(int i = 0; i < sSize; i++) {
            char c = src[i];
            if(!isWhitespace(c)) {
                src[dSize++] = src[i];
            }
        }
        return dSize;
    }

    private static boolean isWhitespace(char octect) {
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }

    private static boolean isPadding(char octect) {
        return (octect == PAD_CHAR);
    }
}
