package com.chartboost.heliumsdk.impl

class AdFormatOptions
(
    private val vastOptions: VastConfig,
    private val mraidOptions: WebRenderer,
    private val staticOptions: WebRenderer
)
{
    /**
     * @return VastConfig for VAST format
     */
    fun getVastOptions (): VastConfig {
        return vastOptions
    }

    /**
     * @return WebRenderer for MRAID format
     */
    fun getMraidOptions (): WebRenderer {
        return mraidOptions
    }

    /**
     * @return WebRenderer for STATIC format
     */
    fun getStaticOptions (): WebRenderer {
        return staticOptions
    }
}
