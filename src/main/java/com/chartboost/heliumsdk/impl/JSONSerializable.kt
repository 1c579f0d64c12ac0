package com.chartboost.heliumsdk.impl

/**
 * Marks a model that stands for a part of a card's JSON.
 */
interface JSONSerializable
