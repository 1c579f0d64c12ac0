package com.chartboost.heliumsdk.impl

/** A card's id, the key its states are kept under. */
data class AdTag(val id: String) {
    companion object {
        @JvmField
        val INVALID = AdTag("")
    }
}
