package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.internal.Symbol;

/** Markers of {@link ConsensusResult}. */
final class ConsensusMarkers {
    /** No decision is stored yet. */
    static final Object NO_DECISION = new Symbol("NO_DECISION");
}
