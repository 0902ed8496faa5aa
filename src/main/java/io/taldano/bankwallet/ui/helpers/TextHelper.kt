package io.taldano.bankwallet.ui.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import io.taldano.bankwallet.core.App

object TextHelper {
    fun copyText(text: String) {
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
