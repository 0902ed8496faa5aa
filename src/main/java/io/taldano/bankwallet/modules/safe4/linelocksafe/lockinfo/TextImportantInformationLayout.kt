/*
 * Draws a full-width note as a rounded, shaded box.
 */
package io.taldano.bankwallet.modules.safe4.linelocksafe.lockinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/** A note set apart below a list. */
@Composable
fun TextImportantInformationLayout(text: String) {
    // Padding before the background leaves a 16dp margin outside the rounded box, and padding
    // after it keeps the text 12dp inside. Swapping them changes which area is shaded.
    Text(text, Modifier.padding(16.dp).fillMaxWidth().background(ComposeAppTheme.colors.lawrence, RoundedCornerShape(12.dp))
        .padding(12.dp), color = ComposeAppTheme.colors.jacob, style = ComposeAppTheme.typography.subhead2)
}
