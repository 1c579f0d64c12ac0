package com.chartboost.heliumsdk.impl

/** A resolved background: only a solid one is read ([DivBackground2]). */
sealed class DivBackground {
    class Solid(@JvmField val value: SolidValue) : DivBackground()
}
