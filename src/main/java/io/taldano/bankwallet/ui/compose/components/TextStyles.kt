package io.taldano.bankwallet.ui.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun body_grey(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(text, modifier, color = ComposeAppTheme.colors.grey, style = ComposeAppTheme.typography.body, maxLines = maxLines,
        overflow = TextOverflow.Ellipsis)
}

@Composable
fun body_leah(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(text, modifier, color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.body, maxLines = maxLines,
        overflow = TextOverflow.Ellipsis)
}

@Composable
fun subhead1_leah(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.subhead1)
}
