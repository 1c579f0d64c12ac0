package com.chartboost.heliumsdk.impl

import com.applovin.mediation.MaxReward

/** A network's reward as the core hands it on: its amount and label. */
class RewardInfo2(private val amount: Int, private val label: String) : NativeReward, MaxReward {
    override fun getAmount(): Int = amount

    override fun getLabel(): String = label

    override fun toString(): String = "$amount $label"
}
