package com.chartboost.heliumsdk.impl;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FilePairEntry extends BaseEntry {
  public FilePairEntry(final DataSource2 ds, final HeaderOptions options, final long offset, final int index) throws IOException {
    final ByteBuffer buffer = ByteBuffer.allocate(4);
    buffer.order(options.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

    key = ds.readInt(buffer, offset + index * 8);
    value = ds.readInt(buffer, offset + index * 8 + 4);
  }
}
