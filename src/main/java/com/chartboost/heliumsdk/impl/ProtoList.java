package com.chartboost.heliumsdk.impl;

import java.util.List;

public interface ProtoList extends List {
    void addElement(com.google.protobuf.t2 element);
    List<?> getUnderlyingElements();
    ProtoList getUnmodifiableView();
}
