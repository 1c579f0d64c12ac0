package com.chartboost.heliumsdk.impl;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetLongReader extends FieldHolder {
    public OffsetLongReader(DataSource2 dataSource2, HeaderOptions headerOptions, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(headerOptions.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.value = dataSource2.readValue(allocate, headerOptions.sectionOffset + (i * headerOptions.entrySize) + 44L);
    }
}
