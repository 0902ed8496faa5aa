/*
 * Fills its parent with a centered error message and a retry button below it. Tapping the button
 * only calls onClick, so any reload is left to the caller.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/** A list that failed to load: [errorText] and a retry button that calls [onClick]. */
@Composable
fun ListErrorView(errorText: String, onClick: () -> Unit) {
    // fillMaxSize with centered alignment and arrangement places the message and button in the
    // middle of the whole area, inside 32dp padding.
    Column(Modifier.fillMaxSize().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center) {
        // The message is grey subhead2 text, centered so that multi-line errors stay balanced.
        Text(errorText, color = ComposeAppTheme.colors.grey, style = ComposeAppTheme.typography.subhead2,
            textAlign = TextAlign.Center)
        // The button sits 16dp below the message, and its label is the Button_Retry string in
        // jacob with subheadB style.
        TextButton(onClick = onClick, Modifier.padding(top = 16.dp)) {
            Text(stringResource(R.string.Button_Retry), color = ComposeAppTheme.colors.jacob,
                style = ComposeAppTheme.typography.subheadB)
        }
    }
}
