package com.chartboost.heliumsdk.impl;

/** The quality half of a CandidateSelector's pair; nothing reads it, so it declares no member. */
public interface TrackQuality {
}
