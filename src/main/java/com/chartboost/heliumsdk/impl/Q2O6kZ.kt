package com.chartboost.heliumsdk.impl

fun interface Q2O6kZ {
    fun r4Kc(result: v31)
}
