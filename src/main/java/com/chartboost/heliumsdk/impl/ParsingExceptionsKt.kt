/*
 * Lets callers swallow only missing-value parsing errors, and any other ParsingException reason is
 * rethrown.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.json.ParsingException

internal fun rethrowIfNotMissing(e: ParsingException) {
    if (e.reason != ParsingErrorType.MISSING_VALUE) {
        throw e
    }
}
