/*
 * A two-case sealed result: Success carries a value of type R and Failure an error of type E.
 */
package com.chartboost.heliumsdk.impl

public sealed class Result3<R, E> private constructor() {
    public class Failure<R, E>(error: E) : Result3<R, E>() {
        public val error: E

        init {
            this.error = error
        }
    }

    public class Success<R, E>(value: R) : Result3<R, E>() {
        public val value: R

        init {
            this.value = value
        }
    }
}
