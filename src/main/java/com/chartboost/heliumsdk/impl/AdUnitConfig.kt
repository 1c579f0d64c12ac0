/*
 * Builds an ad unit configuration from a JSON object and turns it, along with its nested policy
 * settings, back into text. The outer fromJson reads flat string and int fields from the root
 * object and two more strings from an optional nested object. It also turns a waterfall array into
 * sorted maps and passes a nested policy object to AdPolicyConfig.fromJson. That inner parser
 * fills absent policy keys with its own fallback values and also sets the shared AdEventReporter
 * flag when its key is present. Each toString only reads fields, so either can be called at any
 * time after construction.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.util.TreeMap
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration of an ad unit.
 */
public class AdUnitConfig(
    public val adUnitId: String,
    public val abExperimentId: String,
    public val abExperimentGroupId: String,
    public val abExperimentProcessingId: String,
    public val abExperimentGroupProcessingId: String,
    public val status: Int,
    public val name: String,
    public val adType: String,
    public val bundle: String,
    public val adUnitCustomId: String,
    public val adUnitCustomName: String,
    public val adWaterfallList: List<Map<String, String>>,
    public val adUnitConfigs: AdPolicyConfig,
) {
    /**
     * Same as [adUnitConfigs].
     */
    public val policyConfig: AdPolicyConfig
        get() = adUnitConfigs

    /**
     * Puts a label from StringFog.decrypt before each field value. The sequence differs from
     * constructor order: the group processing id comes before the processing id. adUnitConfigs is
     * printed through AdPolicyConfig.toString, and adWaterfallList through the list's default
     * toString, which shows each TreeMap in key order.
     */
    public override fun toString(): String =
        """${StringFog.decrypt("")}${adUnitId}""" +
                """${StringFog.decrypt("")}${abExperimentId}""" +
                """${StringFog.decrypt("")}${abExperimentGroupId}""" +
                """${StringFog.decrypt("")}${abExperimentGroupProcessingId}""" +
                """${StringFog.decrypt("")}${abExperimentProcessingId}""" +
                """${StringFog.decrypt("")}${status}""" +
                """${StringFog.decrypt("")}${name}""" +
                """${StringFog.decrypt("")}${adType}""" +
                """${StringFog.decrypt("")}${bundle}""" +
                """${StringFog.decrypt("")}${adUnitCustomId}""" +
                """${StringFog.decrypt("")}${adUnitCustomName}""" +
                """${StringFog.decrypt("")}${adWaterfallList}""" +
                """${StringFog.decrypt("")}${adUnitConfigs}}"""

    /**
     * Ad policy settings of an ad unit.
     */
    public data class AdPolicyConfig(
        val bigoAppId: String? = null,
        val reqMaxT: Int? = null,
        val reqCdT: Int? = null,
        val reqAutoT: Int? = null,
        val reqAfterCls: Int? = null,
        val conReqC: Int? = null,
        val fnMaxC: Int? = null,
        val fnRecentC: Int? = null,
        val fnClickR: Int? = null,
        val fnReqCdT: Int? = null,
        val admMaxC: Int? = null,
        val admReqCdT: Int? = null,
        var admRecentC: Int? = null,
        var admClickR: Int? = null,
        val nofnNoadm: String? = "",
        val fnNoadm: String? = "",
        val nofnAdm: String? = "",
        val requestParallel: Int = 1,
        val bigoSkippable: Int = 0,
        val appopenRegion: Int = 0,
        val bigoHostRules: String = "",
        val kBidFailFloorPrice: Double = 0.0,
        val kBidSucCRate: Double = 0.0,
        val kBidFailImpRate: Double = 0.0,
        val kBidFailCRate: Double = 0.0,
        val siBidFailFloorPrice: Double = 0.0,
        val siBidSucCRate: Double = 0.0,
        val siBidFailImpRate: Double = 0.0,
        val siBidFailCRate: Double = 0.0,
        val admobCollapsableSwitch: Int = 0
    ) {
        /**
         * Uses the same label-plus-value concatenation as the outer toString, but first normalises
         * bigoHostRules so that valid JSON is printed in compact form rather than as raw text.
         */
        override fun toString(): String {
            // Host rules are shown as JSON when they parse, otherwise as a quoted string
            val rulesJsonStr: String =
                (fun(): String {
                    // Array parsing is tried first, so text such as [{"a":1}] is re-serialised as
                    // an array. Any exception is swallowed and control falls through to the object
                    // attempt.
                    try {
                        return JSONArray(bigoHostRules).toString()
                    } catch (e: Exception) {
                    }
                    // Reached only when the text did not parse as a JSON array. A JSON object such
                    // as {"k":"v"} is re-serialised here.
                    try {
                        return JSONObject(bigoHostRules).toString()
                    } catch (e: Exception) {
                    }
                    // Neither parse succeeded, so the raw text is wrapped in double quotes, e.g.
                    // abc becomes "abc". The four quotes in a row are the raw-string delimiter
                    // plus one literal quote at each end.
                    return """"$bigoHostRules""""
                })()

            // rulesJsonStr is appended directly after appopenRegion with no label of its own.
            // Nullable fields print as null when they were never set.
            return """${StringFog.decrypt("")}${bigoAppId}""" +
                    """${StringFog.decrypt("")}${reqMaxT}""" +
                    """${StringFog.decrypt("")}${reqCdT}""" +
                    """${StringFog.decrypt("")}${reqAutoT}""" +
                    """${StringFog.decrypt("")}${reqAfterCls}""" +
                    """${StringFog.decrypt("")}${conReqC}""" +
                    """${StringFog.decrypt("")}${fnMaxC}""" +
                    """${StringFog.decrypt("")}${fnRecentC}""" +
                    """${StringFog.decrypt("")}${fnClickR}""" +
                    """${StringFog.decrypt("")}${fnReqCdT}""" +
                    """${StringFog.decrypt("")}${admMaxC}""" +
                    """${StringFog.decrypt("")}${admReqCdT}""" +
                    """${StringFog.decrypt("")}${admRecentC}""" +
                    """${StringFog.decrypt("")}${admClickR}""" +
                    """${StringFog.decrypt("")}${nofnNoadm}""" +
                    """${StringFog.decrypt("")}${fnNoadm}""" +
                    """${StringFog.decrypt("")}${nofnAdm}""" +
                    """${StringFog.decrypt("")}${requestParallel}""" +
                    """${StringFog.decrypt("")}${bigoSkippable}""" +
                    """${StringFog.decrypt("")}${appopenRegion}${rulesJsonStr}""" +
                    """${StringFog.decrypt("")}${kBidFailFloorPrice}""" +
                    """${StringFog.decrypt("")}${kBidSucCRate}""" +
                    """${StringFog.decrypt("")}${kBidFailImpRate}""" +
                    """${StringFog.decrypt("")}${kBidFailCRate}""" +
                    """${StringFog.decrypt("")}${siBidFailFloorPrice}""" +
                    """${StringFog.decrypt("")}${siBidSucCRate}""" +
                    """${StringFog.decrypt("")}${siBidFailImpRate}""" +
                    """${StringFog.decrypt("")}${siBidFailCRate}""" +
                    """${StringFog.decrypt("")}${admobCollapsableSwitch}}"""
        }

        public companion object {
            private val emptyString = StringFog.decrypt("")

            /**
             * Parses the ad policy settings from JSON and updates the reporting switch when present.
             */
            @JvmStatic
            public fun fromJson(json: JSONObject): AdPolicyConfig {
                // The flag is updated only when the key exists. If the key is missing, the
                // reporter keeps whatever state an earlier call left.
                if (json.has(StringFog.decrypt(""))) {
                    // Only the integer 1 enables reporting. Any other value disables it, including
                    // 0 or a non-numeric value, which optInt maps to 0.
                    if (json.optInt(StringFog.decrypt("")) == 1) {
                        AdEventReporter.setEnabled(true)
                    } else {
                        AdEventReporter.setEnabled(false)
                    }
                }

                // Arguments are positional and must match the constructor order exactly. The
                // fallbacks here override the data class defaults: a missing reqMaxT key gives 999
                // rather than null, and appopenRegion gets 1 although the constructor default is
                // 0. As a result, every nullable Int comes back non-null from this path.
                return AdPolicyConfig(
                    json.optString(StringFog.decrypt(""), ""),
                    json.optInt(StringFog.decrypt(""), 999),
                    json.optInt(StringFog.decrypt(""), 0),
                    json.optInt(StringFog.decrypt(""), 0),
                    json.optInt(StringFog.decrypt(""), 0),
                    json.optInt(StringFog.decrypt(""), 1),
                    json.optInt(StringFog.decrypt(""), 80),
                    json.optInt(StringFog.decrypt(""), 10),
                    json.optInt(StringFog.decrypt(""), 30),
                    json.optInt(StringFog.decrypt(""), 5),
                    json.optInt(StringFog.decrypt(""), 10),
                    json.optInt(StringFog.decrypt(""), 300),
                    json.optInt(StringFog.decrypt(""), 10),
                    json.optInt(StringFog.decrypt(""), 30),
                    json.optString(StringFog.decrypt(""), ""),
                    json.optString(StringFog.decrypt(""), ""),
                    json.optString(StringFog.decrypt(""), ""),
                    json.optInt(StringFog.decrypt(""), 1),
                    json.optInt(StringFog.decrypt(""), 0),
                    json.optInt(StringFog.decrypt(""), 1),
                    json.optString(StringFog.decrypt(""), ""),
                    json.optDouble(StringFog.decrypt(""), 0.0),
                    json.optDouble(StringFog.decrypt(""), 0.0),
                    json.optDouble(StringFog.decrypt(""), 0.0),
                    json.optDouble(StringFog.decrypt(""), 0.0),
                    json.optDouble(StringFog.decrypt(""), 0.0),
                    json.optDouble(StringFog.decrypt(""), 0.0),
                    json.optDouble(StringFog.decrypt(""), 0.0),
                    json.optDouble(StringFog.decrypt(""), 0.0),
                    json.optInt(StringFog.decrypt(""), 0)
                )
            }
        }
    }

    public companion object {
        /**
         * Parses an ad unit configuration from JSON.
         */
        @JvmStatic
        @Throws(JSONException::class)
        public fun fromJson(json: JSONObject): AdUnitConfig {
            // The optional nested object supplies only the two processing ids. When it is absent,
            // both become empty strings through the elvis fallback.
            val json_mode = json.optJSONObject(StringFog.decrypt(""))

            // Arguments are positional here as well. status falls back to -1 when absent. A
            // missing policy object is replaced by an empty JSONObject, so AdPolicyConfig.fromJson
            // still runs and returns its fallback values and leaves the reporting flag unchanged.
            return AdUnitConfig(
                json.optString(StringFog.decrypt(""), ""),
                json.optString(StringFog.decrypt(""), ""),
                json.optString(StringFog.decrypt(""), ""),
                json_mode?.optString(StringFog.decrypt("")) ?: "",
                json_mode?.optString(StringFog.decrypt("")) ?: "",
                json.optInt(StringFog.decrypt(""), -1),
                json.optString(StringFog.decrypt(""), ""),
                json.optString(StringFog.decrypt(""), ""),
                json.optString(StringFog.decrypt(""), ""),
                json.optString(StringFog.decrypt(""), ""),
                json.optString(StringFog.decrypt(""), ""),
                parseWaterfallList(json.optJSONArray(StringFog.decrypt(""))),
                AdPolicyConfig.fromJson(json.optJSONObject(StringFog.decrypt("")) ?: JSONObject())
            )
        }

        /**
         * Turns each waterfall entry into a sorted map of its keys to their JSON object text.
         */
        @JvmStatic
        @Throws(JSONException::class)
        private fun parseWaterfallList(jsonArray: JSONArray?): List<Map<String, String>> {
            // Each array index adds exactly one map, so the result has the same length as the
            // array. Null or non-object entries become empty maps.
            val list = ArrayList<Map<String, String>>()
            // A null array gives a length of 0, so the loop is skipped and an empty list is
            // returned.
            val length: Int = jsonArray?.length() ?: 0
            for (i in 0 until length) {
                // TreeMap keeps keys in natural string order, so iteration and toString output do
                // not depend on the key order in the JSON.
                val rs = TreeMap<String, String>()
                val jsonObject = jsonArray?.optJSONObject(i)
                jsonObject?.let {
                    val keys: Iterator<String>? = it.keys()
                    keys?.let { iterator ->
                        while (iterator.hasNext()) {
                            val next: String = iterator.next()
                            // getJSONObject throws JSONException when a value is not a JSON
                            // object; this aborts the whole parse and propagates out of
                            // AdUnitConfig.fromJson. For example, the entry {"x":{"p":1}} stores x
                            // mapped to the text {"p":1}.
                            rs[next] = it.getJSONObject(next).toString()
                        }
                    }
                }
                list.add(rs)
            }
            return list
        }
    }
}
