/*
 * Formats a t01 entry as key=value.
 */
package com.quarilin.ads.base

import com.yandex.mobile.ads.impl.t01

private object KeyValueFormatter : (t01) -> String {

    override fun invoke(target: t01): String = "${target.key}=${target.value}"
}
