package com.chartboost.heliumsdk.impl;

/** The format half of a CandidateSelector's pair; nothing reads it, so it declares no member. */
public class TrackFormat {
}
