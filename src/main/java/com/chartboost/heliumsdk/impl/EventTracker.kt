package com.chartboost.heliumsdk.impl

import org.json.JSONObject

/**
 * The game bridge. [BridgeRouter] hands the game's set/on/do calls to every registered bridge and
 * asks them in turn for jump/is/get* answers, where null means that the bridge doesn't handle the
 * key. The game sets its own bridge under the "game" key and receives on(...) calls, such as touches.
 * Without compatibility bridges, so that the router's description names only these members.
 */
@JvmDefaultWithoutCompatibility
interface EventTracker {
    fun set(key: String, int: Int, isSet: Boolean, str: String, value: Any?) {
    }

    fun on(key: String, int: Int, str: String?) {
    }

    fun doAction(key: String, int: Int, isDo: Boolean, str: String?) {
    }

    fun jump(key: String, str: String?, int: Int): Boolean? = null

    fun isEnabled(key: String, int: Int, str: String?): Boolean? = null

    fun getInt(key: String, int: Int, str: String?): Int? = null

    fun getLong(key: String, int: Int, str: String?): Long? = null

    fun getFloat(key: String, int: Int, str: String?): Float? = null

    fun getDouble(key: String, int: Int, str: String?): Double? = null

    fun getString(key: String, int: Int, str: String?): String? = null

    fun getObject(key: String, int: Int, str: String?): Any? = null

    /** Adds this bridge's description to the router's JSON self-description. */
    fun describe(jsonObject: JSONObject) {
    }
}
