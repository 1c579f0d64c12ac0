package com.chartboost.heliumsdk.impl;

import com.yandex.div.json.ParsingException;

public final class ParsingExceptionHandler {

    // Forces initialization of the default parser instance.
    static {
        JsonParser2 unused = JsonParser2.INSTANCE;
    }

    public static final void rethrow(ParsingException e) {
        // Needs no throws clause because ParsingException is unchecked.
        throw e;
    }

    /**
     * Swallows the error, so parsing carries on as if it had not occurred.
     */
    public static final void ignore(ParsingException e) {
        //Do nothing
    }


}
