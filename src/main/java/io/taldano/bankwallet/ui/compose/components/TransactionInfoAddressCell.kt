/*
 * Shows a transaction address as a grey subhead2 title stacked over the value in leah, inside a
 * full-width column with 16dp horizontal and 8dp vertical padding.
 */
package io.taldano.bankwallet.ui.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.marketkit.models.BlockchainType

/** A titled address row of a transaction. */
@Composable
fun TransactionInfoAddressCell(title: String, value: String, showAdd: Boolean, blockchainType: BlockchainType?) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, color = ComposeAppTheme.colors.grey, style = ComposeAppTheme.typography.subhead2)
        // The value has no line limit, so a long address wraps onto more lines instead of being
        // cut.
        Text(value, color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.subhead2)
    }
}
