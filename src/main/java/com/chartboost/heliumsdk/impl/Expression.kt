package com.chartboost.heliumsdk.impl

/**
 * A field's value as [Resolver] gives it. Only constants are built: no file holds an expression
 * evaluator, so an `@{...}` value is read as its plain text.
 */
abstract class Expression<T : Any> {
    abstract fun evaluate(resolver: Resolver): T

    class ConstantExpression<T : Any>(@JvmField val value: T) : Expression<T>() {
        override fun evaluate(resolver: Resolver): T = value
    }

    companion object {
        @JvmStatic
        fun <T : Any> constant(value: T): Expression<T> = ConstantExpression(value)
    }
}
