/*
 * The app's three colour themes, each holding its name as a string.
 */
package io.taldano.bankwallet.modules.theme

enum class ThemeType(val value: String) {
    Dark("Dark"),
    Light("Light"),
    Blue("Blue");
}
