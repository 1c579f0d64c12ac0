package com.chartboost.heliumsdk.impl;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntFieldReader extends FieldHolder {

    public IntFieldReader(DataSource2 reader, HeaderOptions header, int cardIndex) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(4);
        b.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // the field sits 28 bytes into the entry at the given index
        long offset = header.tableOffset + cardIndex * header.entrySize + 28L;
        value = reader.readWord(b, offset);
    }
}
