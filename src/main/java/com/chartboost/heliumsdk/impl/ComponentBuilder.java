/*
 * Describes a component by the interface class it provides, a set of dependencies and a factory
 * that creates it from a ComponentContainer, assembled through the nested Builder. After build,
 * only the factory is exposed.
 */
package com.chartboost.heliumsdk.impl;

import java.util.HashSet;
import java.util.Set;

/** A component: the interface it provides, its dependencies and the factory that makes it. */
public final class ComponentBuilder<T> {
    private final Class<T> anInterface;
    private final Set<Dependency> dependencies;
    private final Factory<T> factory;

    private ComponentBuilder(Class<T> anInterface, Set<Dependency> dependencies, Factory<T> factory) {
        this.anInterface = anInterface;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public Factory<T> getFactory() {
        return factory;
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface);
    }

    /** Makes the component's instance from the container. */
    public interface Factory<T> {
        T create(ComponentContainer container);
    }

    public static final class Builder<T> {
        private final Class<T> anInterface;
        /**
         * Because this is a HashSet, adding an equal dependency twice keeps one copy.
         */
        private final Set<Dependency> dependencies = new HashSet<>();
        private Factory<T> factory;

        private Builder(Class<T> anInterface) {
            this.anInterface = anInterface;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Factory<T> factory) {
            // Replaces any factory set before; build does not check that one was set, so it may
            // carry a null factory.
            this.factory = factory;
            return this;
        }

        public ComponentBuilder<T> build() {
            return new ComponentBuilder<>(anInterface, dependencies, factory);
        }
    }
}
