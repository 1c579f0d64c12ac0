/*
 * Failed image result holding the drawable shown on error, the request and its cause, with value
 * equality over those three.
 */
package com.chartboost.heliumsdk.impl

import android.graphics.drawable.Drawable

class ImageErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest2,
    val throwable: Throwable
) : ImageRequest3() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageErrorResult) return false
        if (drawable != other.drawable || request != other.request || throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        // A null drawable counts as 0; for example, hashes 0, 5 and 7 give (0*31+5)*31+7 = 162.
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
