/*
 * Implements the getYear expression function. It takes one DATETIME argument, converts it to a
 * Calendar, and returns its YEAR field as a Long to match the INTEGER return type. The function is
 * marked pure.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.evaluable.EvaluableException
import java.util.Calendar

/**
 * A year function which returns the year of the provided DateTime.
 */
object YearFunction : BaseFunction() {
  override val name = "getYear"

  override val parameters = listOf(
      FunctionArgument(ValueType.DATETIME))

  override val returnType = ValueType.INTEGER

  override val isPure = true

  @Throws(EvaluableException::class)
  override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any =
      (args[0] as DateTimeValue).toCalendar().get(Calendar.YEAR).toLong()
}
