package com.chartboost.heliumsdk.impl

/** Tells the game, through its bridge, that the stored settings of [bridge] changed. */
class ListenerHandle(private val bridge: ActivityEventBridge) : ChangeListener {
    override fun onFromChange(touchData: SettingsStore) {
        BridgeRouter.instance.GameBridge?.on(bridge.storedValue, 0, "")
    }
}
