package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun ButtonPrimaryTransparent(title: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.height(50.dp)) {
        Text(title, style = ComposeAppTheme.typography.headline2, color = ComposeAppTheme.colors.leah, maxLines = 1)
    }
}
