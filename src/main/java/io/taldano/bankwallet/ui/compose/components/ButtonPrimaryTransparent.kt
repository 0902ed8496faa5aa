package io.taldano.bankwallet.ui.compose.components

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun ButtonPrimaryTransparent(title: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(title, color = ComposeAppTheme.colors.leah) }
}
