/*
 * Holds two Gson Type constants made from anonymous TypeToken subclasses, so the generic
 * BaseBean<Object> argument survives erasure when deserializing.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.tmc.vuid.data.BaseBean;
import com.cloud.tmc.vuid.data.GatwayBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 声明 TypeToken 类，避免重复创建
 */

public final class TypeTokens {
    public static final Type baseBeanType = new TypeToken<BaseBean<Object>>() {
    }.getType();

    public static final Type gatewayBeanType = new TypeToken<GatwayBean>() {
    }.getType();
}
