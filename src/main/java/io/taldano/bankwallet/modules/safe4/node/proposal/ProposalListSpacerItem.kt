package io.taldano.bankwallet.modules.safe4.node.proposal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lazy list item that only adds vertical space
val proposalListSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}
