package com.chartboost.heliumsdk.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The vuid pages' clipboard: the SDK application's clipboard service. */
object ClipboardHelper {
    private val clipboard: ClipboardManager
        get() = HeliumSdkManager.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** The text of the primary clip's first item, or null when there is none. */
    fun getText(): String? {
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) {
            return null
        }
        return clip.getItemAt(0).text?.toString()
    }

    fun setText(text: String?) {
        clipboard.setPrimaryClip(ClipData.newPlainText("vuid", text))
    }

    fun addListener(listener: ClipboardManager.OnPrimaryClipChangedListener) {
        clipboard.addPrimaryClipChangedListener(listener)
    }

    fun removeListener(listener: ClipboardManager.OnPrimaryClipChangedListener) {
        clipboard.removePrimaryClipChangedListener(listener)
    }
}
