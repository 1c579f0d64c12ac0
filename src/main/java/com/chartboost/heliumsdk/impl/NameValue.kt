package com.chartboost.heliumsdk.impl

import android.net.Uri

/** A named address. */
class NameValue(@JvmField val name: String, @JvmField val value: Uri)
