/*
 * Picks one of three palettes from the stored theme setting and provides it, together with a
 * default Typography, through composition locals. It then wraps the content in a MaterialTheme
 * with a dark or light base that follows the palette. Components read colours and text styles
 * through the ComposeAppTheme object. Outside a ComposeAppTheme call, the locals fall back to the
 * dark palette and the default Typography. Blue reuses the light palette with only the background
 * changed.
 */
package io.taldano.bankwallet.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.theme.ThemeType

/**
 * The app's named colours. Each theme gives every name a plain solid colour; text colours stay
 * readable on the theme's background (tyler).
 */
@Immutable
data class Colors(
    val tyler: Color,
    val tyler1: Color,
    val lawrence: Color,
    val leah: Color,
    val grey: Color,
    val grey50: Color,
    val steel10: Color,
    val steel20: Color,
    val dividerLine: Color,
    val jacob: Color,
    val issykBlue: Color,
    val lucian: Color,
    val remus: Color,
    val raina: Color,
    val white: Color = Color.White,
    val dark: Color = Color(0xFF0F1014),
    val transparent: Color = Color.Transparent,
    val redD: Color = Color(0xFFFF4820),
    val greenD: Color = Color(0xFF05C46B),
    val green50: Color = Color(0x8005C46B),
    val yellow: Color = Color(0xFFFFA800),
    val yellowD: Color = Color(0xFFFFA800),
    val oranges: Color = Color(0xFFFF8A00),
    val elenaD: Color = Color(0xFF6E7899),
    val TextFieldColors: Color = Color(0x3373798C),
)

/**
 * The dark palette. It is also the default value of LocalColors and the only palette that selects
 * Material's darkColors.
 */
private val darkPalette = Colors(
    tyler = Color(0xFF0F1014), tyler1 = Color(0xFF1A1B20), lawrence = Color(0xFF1C1F27),
    leah = Color(0xFFEEEEEE), grey = Color(0xFF9A9DA6), grey50 = Color(0x809A9DA6),
    steel10 = Color(0x1A73798C), steel20 = Color(0x3373798C), dividerLine = Color(0xFF2A2D36),
    jacob = Color(0xFFFFA800), issykBlue = Color(0xFF3372FF), lucian = Color(0xFFFF4820),
    remus = Color(0xFF05C46B), raina = Color(0xFF1A1D24),
)

private val lightPalette = Colors(
    tyler = Color(0xFFF5F5F5), tyler1 = Color(0xFFFFFFFF), lawrence = Color(0xFFFFFFFF),
    leah = Color(0xFF111111), grey = Color(0xFF6E7380), grey50 = Color(0x806E7380),
    steel10 = Color(0x1A73798C), steel20 = Color(0x3373798C), dividerLine = Color(0xFFDDDDDD),
    jacob = Color(0xFFB86E00), issykBlue = Color(0xFF1D4FD8), lucian = Color(0xFFD12F0C),
    remus = Color(0xFF03884A), raina = Color(0xFFEDEEF2),
)

/**
 * A copy of lightPalette in which only tyler gets a new value, since the lawrence given is the
 * same white. Every other colour therefore matches the light theme.
 */
private val bluePalette = lightPalette.copy(tyler = Color(0xFFEAF1FF), lawrence = Color(0xFFFFFFFF))

@Immutable
data class Typography(
    val title3: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val headline1: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold),
    val headline2: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    val body: TextStyle = TextStyle(fontSize = 16.sp),
    val subheadB: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    val subhead1: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val subhead2: TextStyle = TextStyle(fontSize = 14.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val captionSB: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold),
    val microSB: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold),
)

/**
 * A static local recomposes the whole subtree when its provided value changes, instead of tracking
 * each read. These values change only with the theme.
 */
private val LocalColors = staticCompositionLocalOf { darkPalette }
private val LocalTypography = staticCompositionLocalOf { Typography() }

@Composable
fun ComposeAppTheme(content: @Composable () -> Unit) {
    // The when lists all three ThemeType values with no else, so a new theme needs its own palette
    // here.
    val colors = when (App.localStorage.currentTheme) {
        ThemeType.Dark -> darkPalette
        ThemeType.Light -> lightPalette
        ThemeType.Blue -> bluePalette
    }
    // Data class equality compares colours by value, so only Dark gets darkColors, and Light and
    // Blue both get lightColors. In both cases Material's background is tyler and its surface is
    // lawrence.
    val material = if (colors == darkPalette) darkColors(background = colors.tyler, surface = colors.lawrence)
    else lightColors(background = colors.tyler, surface = colors.lawrence)
    // Typography() is created on each composition. Because it is a data class with fixed defaults,
    // each new instance is equal to the last.
    CompositionLocalProvider(LocalColors provides colors, LocalTypography provides Typography()) {
        MaterialTheme(colors = material, content = content)
    }
}

object ComposeAppTheme {
    val colors: Colors
        @Composable
        get() = LocalColors.current

    val typography: Typography
        @Composable
        get() = LocalTypography.current
}
