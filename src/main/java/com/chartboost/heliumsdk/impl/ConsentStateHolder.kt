package com.chartboost.heliumsdk.impl

/**
 * The user's consent as [SdkConsentListener] re-reads it on a return of the network: reset, read again
 * from its source (the consent kept in [SettingsStore]) while unset, then committed back to the settings.
 */
object ConsentStateHolder {
    private var consent: Boolean? = null

    private fun settings() = SettingsStore.getInstance(AppContextHolder2.getInstance().getContext())

    @JvmStatic
    fun reset() {
        consent = null
    }

    @JvmStatic
    fun isConsentSet(): Boolean = consent != null

    @JvmStatic
    fun getStateSource(): ConsentStateHolder = this

    fun refresh() {
        consent = settings().isConsentGiven
    }

    @JvmStatic
    fun commit() {
        consent?.let { settings().setConsentGiven(it) }
    }
}
