/*
 * Defines a zero-argument expression function returning the current instant in the default time
 * zone.
 */
package com.chartboost.heliumsdk.impl

import java.util.TimeZone

object NowLocalFunction : BaseFunction() {
	override val parameters: List<FunctionArgument> get() = emptyList()
	override val name: String = "nowLocal"
	override val returnType: ValueType = ValueType.DATETIME
	/**
	 * Not pure, because every call reads the clock and the default time zone afresh.
	 */
	override val isPure: Boolean = false
	override fun evaluate(
		args: List<Any>,
		onWarning: (String) -> Unit
	): Any = DateTimeValue.Companion.run {
		DateTimeValue(
			System.currentTimeMillis(),
			TimeZone.getDefault()
		)
	}
}
