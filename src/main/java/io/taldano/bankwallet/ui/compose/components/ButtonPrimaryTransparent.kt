/*
 * A 50 dp text button with one line of headline2 text, in leah when enabled and grey50 when not.
 * The caller's modifier is applied first and the fixed height after it.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun ButtonPrimaryTransparent(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    TextButton(onClick = onClick, modifier = modifier.height(50.dp), enabled = enabled) {
        Text(title, style = ComposeAppTheme.typography.headline2, maxLines = 1,
            color = if (enabled) ComposeAppTheme.colors.leah else ComposeAppTheme.colors.grey50)
    }
}
