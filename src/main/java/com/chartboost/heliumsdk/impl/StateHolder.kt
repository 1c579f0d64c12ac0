package com.chartboost.heliumsdk.impl

/** What EmptyStateFactory makes, a new one per call. Nothing reads one yet, so it holds no fields. */
class StateHolder
