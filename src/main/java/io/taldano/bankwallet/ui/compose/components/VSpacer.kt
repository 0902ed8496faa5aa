/*
 * Adds a vertical gap of the given height, used to space items within a Column.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun VSpacer(height: Dp) {
    Spacer(Modifier.height(height))
}
