/*
 * Reaches one agreed decision per operation even when several threads call resume: each caller may
 * compute a candidate with processResult, the first to swap it into _consensus wins, and every
 * caller then runs onConsensusDecided with that stored winner.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.Volatile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ConsensusResult<T> extends OperationDescriptor {

    @NotNull
    private static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConsensusResult.class, Object.class, "_consensus");

    /**
     * NO_DECISION means undecided; once another value is stored, nothing in this class resets it.
     */
    @Volatile
    @Nullable
    private volatile Object _consensus = ConsensusMarkers.NO_DECISION;

    public abstract void onConsensusDecided(T affected, @Nullable Object decision);

    @Nullable
    public abstract Object processResult(T affected);

    // the first stored decision wins; later callers get that one back
    private final Object decideConsensus(Object decision) {
        Object current = CONSENSUS_UPDATER.get(this);
        Object noDecision = ConsensusMarkers.NO_DECISION;
        if (current != noDecision) {
            return current;
        }
        if (CONSENSUS_UPDATER.compareAndSet(this, noDecision, decision)) {
            return decision;
        }
        // The swap failed because another thread stored a decision first, so re-read and return
        // that winner instead of this candidate.
        return CONSENSUS_UPDATER.get(this);
    }

    @Override
    @Nullable
    public final Object resume(@Nullable Object affected) {
        // This volatile read lets later callers skip processResult entirely once a decision
        // exists.
        Object decision = this._consensus;
        if (decision == ConsensusMarkers.NO_DECISION) {
            decision = decideConsensus(processResult((T) affected));
        }
        onConsensusDecided((T) affected, decision);
        return decision;
    }
}
