package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.d

/** Parses an OpenRTB bid response. */
interface AdService {
    suspend fun parse(jsonString: String): Result3<d, String>
}
