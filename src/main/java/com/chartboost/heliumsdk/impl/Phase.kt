package com.chartboost.heliumsdk.impl

/**
 * 处理阶段
 * 
 * @property name 阶段名称
 */
public class Phase(public val name: String) {
    /**
     * 转换为字符串
     * 
     * @return 格式化的阶段字符串
     */
    public override fun toString(): String = "Phase('$name')"
}
