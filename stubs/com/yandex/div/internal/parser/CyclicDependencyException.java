// Stand-in for DivKit's template cycle error (DivKit is not served): a runtime exception whose
// message is the cycle, such as "a -> b -> a".
package com.yandex.div.internal.parser;

public class CyclicDependencyException extends RuntimeException {
    public CyclicDependencyException(String message) {
        super(message);
    }
}
