package com.chartboost.heliumsdk.impl

import org.json.JSONException
import org.json.JSONObject

/** Reads the stored A/B config (the group that [DataStore] keeps, in its object form) by key, as text, from one store. */
object ConfigStore3 {
    class Store(private val config: JSONObject) {
        fun getKeys(): List<String> = config.keys().asSequence().toList()

        fun getString(key: String): String = config.optString(key, "")
    }

    private var store: Store? = null

    @JvmStatic
    fun getInstance(): Store = store ?: reload()

    /** Builds the store again from the current group: [ConfigValueCache] does at most every 30 s. */
    @JvmStatic
    fun reload(): Store = Store(
        try {
            JSONObject(DataStore.instance.getStorageId())
        } catch (e: JSONException) {
            JSONObject()
        }
    ).also { store = it }

    @JvmStatic
    fun getBoolean(key: String): Boolean = toBoolean(getInstance().getString(key))

    /** Whether the text is the word true. */
    @JvmStatic
    fun toBoolean(value: String?): Boolean = "true".equals(value, ignoreCase = true)

    /** Whether the text is a boolean that isn't true, the word false. */
    @JvmStatic
    fun isTrue(value: String?): Boolean = "false".equals(value, ignoreCase = true)
}
