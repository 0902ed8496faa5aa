package io.taldano.bankwallet.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** [style] in [color], aligned by [textAlign]. */
fun ColoredTextStyle(style: TextStyle, color: Color, textAlign: TextAlign = TextAlign.Unspecified): TextStyle =
    style.copy(color = color, textAlign = textAlign)
