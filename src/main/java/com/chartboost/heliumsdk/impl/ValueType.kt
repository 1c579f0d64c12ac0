package com.chartboost.heliumsdk.impl

/**
 * The types of values that the expression functions take and return.
 */
enum class ValueType {
    INTEGER,
    NUMBER,
    BOOLEAN,
    STRING,
    DATETIME,
    COLOR,
    URL,
    DICT,
    ARRAY,
}
