package com.chartboost.heliumsdk.impl

import okhttp3.internal.connection.StringFog

class SdkConsentListener internal constructor() : BooleanCallback {

    override fun onResult(value: Boolean) {
        ConsentStateHolder.reset()
        if (value && ConfigStore2.getInstance()
                .getBooleanValue(SdkManager.getInstance().context, StringFog.decrypt(""))
        ) {
            if (!ConsentStateHolder.isConsentSet()) {
                Logger.logDebug(StringFog.decrypt(""), StringFog.decrypt(""))
                ConsentStateHolder.getStateSource().refresh()
            }
        }
        ConsentStateHolder.commit()
    }
}
