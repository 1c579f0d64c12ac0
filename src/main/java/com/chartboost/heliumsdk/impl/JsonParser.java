/*
 * Turns a JSON string into an instance of a given class using flexjson, and reports every failure
 * as a checked Exception.
 */
package com.chartboost.heliumsdk.impl;

import flexjson.JSONDeserializer;

public class JsonParser {

    public static <T> T fromJson(String jsonString, Class<T> clz) throws Exception {
        // A null input fails at once with its own message, before any deserializer is created.
        if (jsonString == null) {
            throw new Exception("The Json is Null: ");
        }
        try {
            JSONDeserializer<T> mapper = new JSONDeserializer<>();
            T obj = mapper.deserialize(jsonString, clz);
            return obj;
        } catch (Exception e) {
            // Any parse failure is rethrown with the full input text in the message, and the
            // original exception is not attached.
            throw new Exception("error json:" + jsonString);
        }
    }


}
