/*
 * Reads one 4-byte word from the section header entry at index cardIndex, using the ELF header's
 * byte order, and stores it in the inherited info field.
 */
package com.chartboost.heliumsdk.impl;

import com.getkeepsafe.relinker.elf.Elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntFieldReader extends Elf.SectionHeader {

    public IntFieldReader(DataSource2 reader, Elf.Header header, int cardIndex) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(4);
        // Without matching the file's endianness, the word's bytes would be read reversed.
        b.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // the field sits 28 bytes into the entry at the given index
        long offset = header.shoff + cardIndex * header.shentsize + 28L;
        info = reader.readWord(b, offset);
    }
}
