/*
 * Draws text in body style and leah color with 6dp of padding above and below, which separates it
 * from the elements around it.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/** A field's label over its input. */
@Composable
fun body(text: String) {
    Text(text, Modifier.padding(vertical = 6.dp), color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.body)
}
