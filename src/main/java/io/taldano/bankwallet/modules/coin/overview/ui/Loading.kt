/*
 * Centres a 24dp grey circular progress indicator with a 2dp stroke in a box that fills all
 * available space. It takes no parameters, so callers cannot change its size or colour.
 */
package io.taldano.bankwallet.modules.coin.overview.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

/** A spinner in the middle of the space it is given. */
@Composable
fun Loading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), color = ComposeAppTheme.colors.grey, strokeWidth = 2.dp)
    }
}
