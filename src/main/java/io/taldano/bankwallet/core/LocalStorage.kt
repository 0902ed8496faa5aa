/*
 * Reads settings from the SharedPreferences it is given, anew on each access.
 */
package io.taldano.bankwallet.core

import android.content.SharedPreferences
import io.taldano.bankwallet.modules.theme.ThemeType

/**
 * The app's small settings, kept in shared preferences.
 */
class LocalStorage(private val preferences: SharedPreferences) {

    /**
     * Matches the stored name against `ThemeType.value`; a missing key or an unknown name gives
     * Dark.
     */
    val currentTheme: ThemeType
        get() = preferences.getString("current_theme", null)
            ?.let { name -> ThemeType.values().firstOrNull { it.value == name } } ?: ThemeType.Dark
}
