package com.chartboost.heliumsdk.impl

import android.os.Bundle

/** What an adapter is initialised with: the placement's extras (ids and keys of its network). */
interface InitParameters {
    val extras: Bundle
}
