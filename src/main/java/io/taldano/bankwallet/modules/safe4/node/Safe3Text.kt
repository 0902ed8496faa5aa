package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/** A text of the SAFE3 screens; [accentText], when given, follows [text] in the accent colour. */
@Composable
fun Safe3Text(text: String, accentText: String? = null, textColor: Color) {
    Text(buildAnnotatedString {
        append(text)
        accentText?.let { withStyle(SpanStyle(color = ComposeAppTheme.colors.jacob)) { append(it) } }
    }, color = textColor, style = ComposeAppTheme.typography.subhead2)
}
