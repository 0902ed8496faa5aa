/*
 * Composable lazy-list item that adds a fixed 12 dp of vertical space between entries.
 */
package io.taldano.bankwallet.modules.dapp

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val dappListSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(12.dp)
    )
}
