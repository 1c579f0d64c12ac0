package com.chartboost.heliumsdk.impl;

/** A component's dependency on the set of all instances of an interface. */
public final class Dependency {
    private final Class<?> anInterface;

    private Dependency(Class<?> anInterface) {
        this.anInterface = anInterface;
    }

    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency(anInterface);
    }
}
