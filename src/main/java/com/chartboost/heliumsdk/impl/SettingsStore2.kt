package com.chartboost.heliumsdk.impl

/**
 * The level that the game reports, kept across launches. Its feature is enabled once the game has
 * reported a level, and active while the level was reported in this run.
 */
class SettingsStore2 private constructor() {
    private val prefs = Preferences(AppContextHolder2.getInstance().getContext(), FILE)
    private var level = prefs.getInt(KEY_LEVEL, 0)
    private var active = false

    fun setLevel(level: Int) {
        this.level = level
        active = true
        prefs.putInt(KEY_LEVEL, level)
        prefs.commit()
    }

    fun getLevel(): Int = level

    /** Reads the stored level again. */
    fun refresh() {
        level = prefs.getInt(KEY_LEVEL, 0)
    }

    fun isEnabled(): Boolean = level > 0

    fun isActive(): Boolean = active

    companion object {
        private const val FILE = "game_settings"
        private const val KEY_LEVEL = "level"
        private val store by lazy { SettingsStore2() }

        @JvmStatic
        fun getInstance(): SettingsStore2 = store
    }
}
