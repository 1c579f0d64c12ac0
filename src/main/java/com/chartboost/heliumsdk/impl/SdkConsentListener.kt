/*
 * On each result, resets ConsentStateHolder. If the result is true, a stored boolean flag is set
 * and no consent is set yet, it refreshes the state source. commit always runs last.
 */
package com.chartboost.heliumsdk.impl

import okhttp3.internal.connection.StringFog

class SdkConsentListener internal constructor() : BooleanCallback {

    override fun onResult(value: Boolean) {
        ConsentStateHolder.reset()
        if (value && ConfigStore2.getInstance()
                .getBooleanValue(AppContextHolder2.getInstance().getContext(), StringFog.decrypt(""))
        ) {
            if (!ConsentStateHolder.isConsentSet()) {
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""))
                ConsentStateHolder.getStateSource().refresh()
            }
        }
        ConsentStateHolder.commit()
    }
}
