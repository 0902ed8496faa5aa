/*
 * Adds a horizontal gap of the given width, used to space items within a Row.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun HSpacer(width: Dp) {
    Spacer(Modifier.width(width))
}
