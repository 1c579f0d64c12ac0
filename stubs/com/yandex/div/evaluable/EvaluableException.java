// Stand-in for DivKit's expression error (DivKit is not served): the failure of an expression
// function, with its message and cause.
package com.yandex.div.evaluable;

public class EvaluableException extends RuntimeException {
    public EvaluableException(String message) {
        this(message, null);
    }

    public EvaluableException(String message, Throwable cause) {
        super(message, cause);
    }
}
