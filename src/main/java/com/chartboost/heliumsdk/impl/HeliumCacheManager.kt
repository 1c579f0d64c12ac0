package com.chartboost.heliumsdk.impl

import android.content.Context
import okhttp3.internal.connection.StringFog

/**
 * Singleton implementation of [CacheProvider] that serves values from [ConfigStore2] and
 * refreshes them through a [ConfigFetcher].
 */
class HeliumCacheManager private constructor() : CacheProvider {

    //region State
    private var eventListener: ConfigFetcher? = null
    private var secondaryLoader: ConfigFetcher? = null
    private val observer = ChangeListener(::onLifecycleEvent)
    private var lifecycleHandler: ConfigFetcher? = null
    var cacheManager: ConfigFetcher? = null
        private set
    private var appContext: Context? = null

    /**
     * Provides access to the single [HeliumCacheManager] instance.
     */
    companion object {
        /**
         * Creates the single instance of the class on first use.
         */
        private val instanceLazy = lazy { HeliumCacheManager() }
        val instance: HeliumCacheManager by instanceLazy


        /**
         * @returns the launch count reported by [AppLaunchTracker].
         */
        @JvmStatic
        fun getLimitCount(): Int = AppLaunchTracker.instance.getLaunchCount()

        /**
         * @returns the elapsed milliseconds reported by [AppLaunchTracker].
         * */
        @JvmStatic
        fun getElapsedMillis(): Long = AppLaunchTracker.instance.getElapsedMillis()
    }

    /**
     * Called by the SettingsStore when a settings change event occurs.
     *
     * @param store The [SettingsStore] that is sending the notification.
     */
    private fun onLifecycleEvent(store: SettingsStore) {
        Logger2.info(StringFog.decrypt(""), StringFog.decrypt(""))
        lifecycleHandler?.onHidden()
    }
    //endregion

    //region CacheProvider implementation
    /**
     * Sets up the cache manager, subscribes to settings changes and records the launch.
     * Does nothing when [context] is null.
     *
     * @param context The application context.
     */
    fun initialize(context: Context?)
    {
        context?.let {
            // Create a new instance of the cache manager.
            cacheManager = ConfigFetcher(context)

            // Save the application context reference.
            appContext = context.applicationContext

            // Tie the internal cache interfaces to the cache manager.
            eventListener = cacheManager
            secondaryLoader = cacheManager

            // The cache manager also handles show and hide notifications.
            lifecycleHandler = cacheManager

            // Subscribe to settings change events.
            SettingsStore.getInstance(context).addListener(observer, false)

            // Log and trigger the first fetch.
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt(""))
            lifecycleHandler!!.onShown()

            // Track that the app has been initialized once.
            AppLaunchTracker.instance.recordLaunch(context)
        }
    }

    /**
     * Returns a [String] from the local store, refreshing it first if it has expired.
     *
     * @param context The [Context] that is requesting the data.
     * @param lookup The key to return from the local store.
     *
     * @return The [String] value.
     */
    override fun resolveString(context: Context, lookup: String): String {
        // Check and refresh if necessary.
        checkAndRefresh()

        return ConfigStore2.getInstance().getStringValue(context, lookup)
    }

    /**
     * Returns an [Int] from the local store, refreshing it first if it has expired.
     *
     * @param context The [Context] that is requesting the data.
     * @param lookup The key to return from the local store.
     *
     * @return The [Int] value.
     */
    override fun getIntValue(context: Context, lookup: String): Int {
        // Check and refresh if necessary.
        checkAndRefresh()

        return ConfigStore2.getInstance().getIntValue(context, lookup)
    }

    /**
     * Returns a [Float] from the local store, refreshing it first if it has expired.
     *
     * @param context The [Context] that is requesting the data.
     * @param lookup The key to return from the local store.
     *
     * @return The [Float] value.
     */
    override fun getFloatValue(context: Context, lookup: String): Float {
        // Check and refresh if necessary.
        checkAndRefresh()

        return ConfigStore2.getInstance().getFloatValue(context, lookup)
    }

    /**
     * Returns a [Boolean] from the local store, refreshing it first if it has expired.
     *
     * @param context The [Context] that is requesting the data.
     * @param lookup The key to return from the local store.
     *
     * @return The [Boolean] value.
     */
    override fun isEnabled(context: Context, lookup: String): Boolean {
        // Check and refresh if necessary.
        checkAndRefresh()

        return ConfigStore2.getInstance().getBooleanValue(context, lookup)
    }

    /**
     * Returns the stored identifier, refreshing the local store first if it has expired.
     * The value is read with the saved application context.
     *
     * @param context The [Context] that is requesting the data.
     * @returns The currently stored identifier.
     */
    override fun getIdentifier(context: Context): String {
        // Check and refresh if necessary.
        checkAndRefresh()

        return ConfigStore2.getInstance().getStoredValue(appContext!!)

    }

    /**
     * Passes an event to the event listener, if initialized.
     *
     * @param event The event to dispatch.
     * @param alertOnFail Whether to also notify the cache manager when a configuration is stored.
     */
    override fun dispatchEvent(event: AdEvent, alertOnFail: Boolean) {
        // We only have an event listener if we initialized.
        eventListener?.let {
            // Log it.
            Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""))
            it.onResult(event)

            // Notify the cache manager.
            if (alertOnFail && ConfigStore2.getInstance().hasConfig(appContext!!)) {
                cacheManager?.postSuccess()
            }
        }
    }
    //endregion

    //region Cached Properties
    private fun checkAndRefresh() {
        // Update the cache if the cache has expired.
        if (ConfigStore2.getInstance().isExpired(appContext!!)) {
            // Log it.
            Logger2.debug(StringFog.decrypt(""),
                StringFog.decrypt("") + ConfigStore2.getInstance().getLastUpdateDate())

            // Fetch the latest settings.
            lifecycleHandler?.onShown()
        }
    }
    //endregion
}
