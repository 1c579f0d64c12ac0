/*
 * Converts between JSON text and Kotlin maps. The parse methods walk every top-level key of a
 * JSONObject and return an empty map for empty input; only parseJsonToMap returns null for text
 * that is not valid JSON. The two builder methods assemble JSON-like text by hand, with braces and
 * separators taken from StringFog.decrypt. Neither builder escapes quotes inside keys or values.
 */
package com.chartboost.heliumsdk.impl

import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONException
import org.json.JSONObject

class JsonHelper {
    companion object {
        /**
         * Created lazily on first access under a lock; the conversion functions are companion
         * members and need no instance.
         */
        val instance: JsonHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsonHelper() }

        /**
         * 将json字符串转换为map对象
         *
         * @param jsonStr 含有json对象的字符串
         * @return 将json对象转换后的HashMap对象
         */
        fun parseJsonToMap(jsonStr: String): HashMap<String, Any?>? {
            val jsonMap = HashMap<String, Any?>()
            if (TextUtils.isEmpty(jsonStr)) {
                return HashMap()
            }
            try {
                val jsonObj = JSONObject(jsonStr)
                // 动态获取所有的key
                val it = jsonObj.keys()
                while (it.hasNext()) {
                    // 获得key
                    val key = it.next() as String
                    // Values keep their JSON types, such as String, Int, JSONObject or JSONArray;
                    // only a value whose text equals the decrypted marker is replaced by an empty
                    // string.
                    var `object` = jsonObj[key]
                    if (`object`.toString() == StringFog.decrypt("")) {
                        `object` = ""
                    }
                    jsonMap[key] = `object`
                }
                return jsonMap
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Reached only after a JSONException, so null means unparseable text, while an empty
            // map means empty input.
            return null
        }

        /**
         * 将json字符串转换为map对象
         *
         * @param jsonStr 含有json对象的字符串
         * @return 将json对象转换后的Map对象
         */
        fun parseJsonToStringMap(jsonStr: String): Map<String, String> {
            // LinkedHashMap keeps the order in which keys are inserted here.
            val jsonMap: MutableMap<String, String> = LinkedHashMap()
            if (TextUtils.isEmpty(jsonStr)) {
                return LinkedHashMap()
            }
            try {
                val jsonObj = JSONObject(jsonStr)
                // 动态获取所有的key
                val it = jsonObj.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    // getString turns numbers and booleans into text, so {"n":1} yields "1".
                    var value = jsonObj.getString(key)
                    if (value == StringFog.decrypt("")) {
                        value = ""
                    }
                    jsonMap[key] = value
                }
                return jsonMap
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return LinkedHashMap()
        }

        fun parseJsonToIntMap(jsonStr: String): HashMap<String, Int> {
            val jsonMap: MutableMap<String, Int> = HashMap()
            if (TextUtils.isEmpty(jsonStr)) {
                return HashMap()
            }
            try {
                val jsonObj = JSONObject(jsonStr)
                // 动态获取所有的key
                val it = jsonObj.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    // getInt accepts numbers and numeric strings. A single value it cannot convert
                    // throws, and the partly filled map is dropped in favor of an empty one.
                    jsonMap[key] = jsonObj.getInt(key)
                }
                return jsonMap as HashMap<String, Int>
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return HashMap()
        }


        fun toJsonString(paramMap: Map<String, String>): String {
            val entryArr: Array<String> = paramMap.keys.toTypedArray()
            val sb = StringBuilder()
            sb.append(StringFog.decrypt(""))
            for (i in entryArr.indices) {
                // Empty values are wrapped in quotes, while non-empty ones are appended raw, so
                // they must already be valid JSON literals. For a="" and b="5", the output holds
                // "a" with "" and "b" with 5.
                if (paramMap[entryArr[i]].toString().isEmpty()) {
                    sb.append('"'.toString() + entryArr[i] + '"')
                    sb.append(StringFog.decrypt(""))
                    sb.append('"'.toString() + paramMap[entryArr[i]] + '"')
                } else {
                    sb.append('"'.toString() + entryArr[i] + '"')
                    sb.append(StringFog.decrypt(""))
                    sb.append(paramMap[entryArr[i]])
                }
                // The separator goes between entries only, never after the last one.
                if (i != entryArr.size - 1) {
                    sb.append(StringFog.decrypt(""))
                }
            }
            sb.append(StringFog.decrypt(""))
            return sb.toString()
        }

        fun parseJsonObjectMap(jsonObj: JSONObject): HashMap<String, JSONObject> {
            val jsonMap: MutableMap<String, JSONObject> = HashMap()
            try {
                val it = jsonObj.keys()
                while (it.hasNext()) {
                    val key = it.next() as String
                    // Every value must be a JSON object; any other value throws, and the whole
                    // result becomes an empty map.
                    val `object` = jsonObj.getJSONObject(key)
                    jsonMap[key] = `object`
                }
                return jsonMap as HashMap<String, JSONObject>
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return HashMap()
        }

        fun mapToJsonString(map: Map<String, Any?>) = map.keys.toTypedArray()
            .let {
                val stringBuilder = StringBuilder().apply {
                    append(StringFog.decrypt(""))
                    var key: String

                    for (i in it.indices) {
                        key = it[i]
                        append("\"$key\"")
                        append(StringFog.decrypt(""))
                        // Every value is quoted through toString, so 3 becomes "3" and a null
                        // value becomes "null".
                        append( "\"${map[key].toString()}\"")
                        if (i != it.lastIndex) {
                            append(StringFog.decrypt(""))
                        }
                    }

                    append(StringFog.decrypt(""))
                }
                stringBuilder.toString()
            }
    }

}
