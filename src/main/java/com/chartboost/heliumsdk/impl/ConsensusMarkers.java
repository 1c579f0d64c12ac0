package com.chartboost.heliumsdk.impl;

/** Markers of {@link ConsensusResult}. */
final class ConsensusMarkers {
    /** No decision is stored yet. */
    static final Object NO_DECISION = new Symbol("NO_DECISION");
}
