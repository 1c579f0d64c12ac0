package com.chartboost.heliumsdk.impl;

import java.util.Set;

/** What a component's factory asks for its dependencies. */
public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> anInterface);
}
