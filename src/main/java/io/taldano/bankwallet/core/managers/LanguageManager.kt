package io.taldano.bankwallet.core.managers

import java.util.Locale

/** The app's language: the device's current one. */
class LanguageManager {

    /** The language's name in itself, e.g. "English" or "中文". */
    val currentLanguageName: String
        get() = Locale.getDefault().let { it.getDisplayLanguage(it) }
}
