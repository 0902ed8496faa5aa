/*
 * Draws body-style text in jacob, taking only a modifier, with no line-limit or overflow options.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun body_jacob(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, color = ComposeAppTheme.colors.jacob, style = ComposeAppTheme.typography.body)
}
