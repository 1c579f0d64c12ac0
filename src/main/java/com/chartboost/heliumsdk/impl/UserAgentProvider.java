/*
 * Builds a user-agent string from name/version tokens. Tokens from the injected AgentComponent set
 * are joined once, in the constructor. getUserAgent then appends tokens for whatever the
 * ListenerRegistry holds at call time, so entries added to the registry later still appear.
 * component() registers the factory that wires these two sources from the container.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentProvider2 {

    private final String baseAgent;
    private final ListenerRegistry versionInfo;

    UserAgentProvider(Set<AgentComponent> components, ListenerRegistry registry) {
        this.baseAgent = buildAgentString(components);
        this.versionInfo = registry;
    }

    public static ComponentBuilder<UserAgentProvider2> component() {
        return ComponentBuilder.builder(UserAgentProvider2.class)
                .add(Dependency.setOf(AgentComponent.class))
                .factory(container -> UserAgentProvider.createFromContainer(container))
                .build();
    }

    private static UserAgentProvider2 createFromContainer(ComponentContainer container) {
        return new UserAgentProvider(
                container.setOf(AgentComponent.class), ListenerRegistry.getInstance());
    }

    /**
     * Tokens follow the set's iteration order and are separated by single spaces, with none at the
     * end: {a/1, b/2} gives "a/1 b/2", and an empty set gives "".
     */
    private static String buildAgentString(Set<AgentComponent> components) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<AgentComponent> it = components.iterator(); it.hasNext(); ) {
            AgentComponent component = it.next();
            builder.append(component.getName())
                    .append('/')
                    .append(component.getVersion());

            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        if (versionInfo.getListeners().isEmpty()) {
            return baseAgent;
        } else {
            // If the base string is empty, the result starts with a space, for example " c/3".
            return baseAgent + " " + buildAgentString(versionInfo.getListeners());
        }
    }
}
