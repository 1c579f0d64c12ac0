package com.chartboost.heliumsdk.impl

import android.content.Context
import android.content.Intent
import android.graphics.Color

object ShareUtils {
    /** Shares the text through the system's chooser. */
    fun share(context: Context, text: String?) {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, null)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Whether the colour is light (perceived brightness at least half), so dark icons go on it. */
    fun isLightColor(color: Int): Boolean {
        val brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
        return brightness >= 127.5
    }
}
