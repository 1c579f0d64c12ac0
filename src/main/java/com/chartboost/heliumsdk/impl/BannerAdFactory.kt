package com.chartboost.heliumsdk.impl

import android.app.Activity

/**
 * Creates the banner creative for the given activity, creative type and markup.
 *
 * @param activity the presenting activity
 * @param creativeType The type of creative. can be null.
 * @param adm the markup from the server
 */
fun createBannerAd(activity: Activity, creativeType: AdCreativeType? = null,  adm: String): AdFactoryResult<AdListener4, AdFormatOptions> {
    return CreativeRenderer(activity,creativeType, adm)
}
