// Stand-in for DivKit's parsing error (DivKit is not served): a runtime exception with the reason
// the JSON could not be parsed and a message.
package com.yandex.div.json;

import com.chartboost.heliumsdk.impl.ParsingErrorType;

public class ParsingException extends RuntimeException {
    private final ParsingErrorType reason;

    public ParsingException(ParsingErrorType reason, String message) {
        this(reason, message, null);
    }

    public ParsingException(ParsingErrorType reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }

    public ParsingErrorType getReason() {
        return reason;
    }
}
