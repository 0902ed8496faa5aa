package io.taldano.bankwallet.core

import android.util.Log

/** Writes a screen's steps to the log under its [scope]. */
class AppLogger(private val scope: String) {
    fun info(message: String) {
        Log.i("AppLogger", "$scope: $message")
    }
}
