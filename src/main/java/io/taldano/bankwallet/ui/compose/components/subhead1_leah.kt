/*
 * Draws subhead1-style text in leah. Lines are unlimited unless maxLines is given, and extra lines
 * are clipped.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun subhead1_leah(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(text, modifier, color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.subhead1, maxLines = maxLines)
}
