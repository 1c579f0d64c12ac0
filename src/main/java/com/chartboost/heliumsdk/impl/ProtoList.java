/*
 * Extends a raw List with ByteString appends, access to the backing elements, and an unmodifiable
 * view.
 */
package com.chartboost.heliumsdk.impl;

import java.util.List;

public interface ProtoList extends List {
    void addElement(com.google.protobuf.ByteString element);
    List<?> getUnderlyingElements();
    ProtoList getUnmodifiableView();
}
