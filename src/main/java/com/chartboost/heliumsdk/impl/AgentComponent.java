package com.chartboost.heliumsdk.impl;

/** A library's name and version, as {@link UserAgentProvider} writes them into the user agent. */
public interface AgentComponent {
    String getName();

    String getVersion();
}
