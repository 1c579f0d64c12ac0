package com.chartboost.heliumsdk.impl;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * Chooses one format and quality pair out of a list.
 */
public abstract class CandidateSelector<T extends TrackQuality> implements Serializable {

  /**
   * Chooses a pair from the given list.
   *
   * @param sortedCandidates The candidate pairs.
   * @return The chosen pair.
   */
  public abstract Pair<TrackFormat, T> pickCandidate(
      @Nullable List<Pair<TrackFormat, T>> sortedCandidates);

}
