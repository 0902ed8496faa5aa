package io.taldano.bankwallet.core

import android.content.SharedPreferences
import io.taldano.bankwallet.modules.theme.ThemeType

/**
 * The app's small settings, kept in shared preferences.
 */
class LocalStorage(private val preferences: SharedPreferences) {

    var currentTheme: ThemeType
        get() = preferences.getString("current_theme", null)
            ?.let { name -> ThemeType.values().firstOrNull { it.value == name } } ?: ThemeType.Dark
        set(value) = preferences.edit().putString("current_theme", value.value).apply()
}
