package com.chartboost.heliumsdk.impl

import android.content.Context

object LocaleUtils {
    /** The language tag of the context's first locale, e.g. "en-US". */
    fun getLanguage(context: Context?): String {
        val locale = context?.resources?.configuration?.locales?.get(0) ?: return ""
        return locale.toLanguageTag()
    }
}
