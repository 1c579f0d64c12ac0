/*
 * Fills an ELF dynamic entry's tag and val from two 4-byte words in 8-byte slots, in the header's
 * byte order; for offset 100 and index 2 it reads positions 116 and 120.
 */
package com.chartboost.heliumsdk.impl;

import com.getkeepsafe.relinker.elf.Elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FilePairEntry extends Elf.DynamicStructure {
  public FilePairEntry(final DataSource2 ds, final Elf.Header options, final long offset, final int index) throws IOException {
    final ByteBuffer buffer = ByteBuffer.allocate(4);
    buffer.order(options.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

    tag = ds.readWord(buffer, offset + index * 8);
    val = ds.readWord(buffer, offset + index * 8 + 4);
  }
}
