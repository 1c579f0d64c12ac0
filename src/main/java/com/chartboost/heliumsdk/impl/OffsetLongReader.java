/*
 * Reads the info word of ELF section header i, taking bytes in the header's byte order from offset
 * 44 inside that header's entry.
 */
package com.chartboost.heliumsdk.impl;

import com.getkeepsafe.relinker.elf.Elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetLongReader extends Elf.SectionHeader {
    public OffsetLongReader(DataSource2 dataSource2, Elf.Header headerOptions, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(headerOptions.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Position example: shoff 1000, shentsize 64 and i 2 give 1000 + 128 + 44 = 1172.
        this.info = dataSource2.readWord(allocate, headerOptions.shoff + (i * headerOptions.shentsize) + 44L);
    }
}
