package com.chartboost.heliumsdk.impl;

public class JsonParser {

    public static <T> T fromJson(String jsonString, Class<T> clz) throws Exception {
        if (jsonString == null) {
            throw new Exception("The Json is Null: ");
        }
        try {
            JsonMapper<T> mapper = new JsonMapper<>();
            T obj = mapper.parse(jsonString, clz);
            return obj;
        } catch (Exception e) {
            throw new Exception("error json:" + jsonString);
        }
    }


}
