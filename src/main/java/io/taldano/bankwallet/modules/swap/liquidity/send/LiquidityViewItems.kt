/*
 * Maps each ViewItem subtype to the function that draws it, so a single lambda can render any
 * item. The when checks the item's runtime type. Address and Input are drawn inline with fixed
 * arguments, and the other matched kinds go to their own functions. Any unmatched kind renders
 * nothing. A second lambda draws TitleValueHex with fixed sample strings.
 */
package io.taldano.bankwallet.modules.swap.liquidity.send

import androidx.compose.runtime.Composable
import io.taldano.bankwallet.core.shorten
import io.taldano.bankwallet.modules.sendevmtransaction.ViewItem
import io.taldano.bankwallet.ui.compose.components.TransactionInfoAddressCell

object LiquidityViewItems {
    // Renders a single transaction view item by its type
    val viewItemContent: @Composable (ViewItem) -> Unit = { item ->
        when (item) {
            is ViewItem.Subhead -> {
                Subhead(item)
            }
            is ViewItem.Value -> {
                TitleValue(item)
            }
            is ViewItem.AmountMulti -> {
                AmountMulti(item)
            }
            is ViewItem.Amount -> {
                Amount(item)
            }
            is ViewItem.NftAmount -> {
                NftAmount(item)
            }
            is ViewItem.Address -> {
                TransactionInfoAddressCell(item.title, item.address, false, null)
            }
            is ViewItem.Input -> {
                // The shortened value is shown, and the full value is passed with it as the third
                // argument.
                TitleValueHex("Input", item.value.shorten(), item.value)
            }
            is ViewItem.TokenItem -> {
                Token(item)
            }
            else -> Unit
        }
    }

    val titleValueHexPreview: @Composable () -> Unit = {
        TitleValueHex(
            "Title",
            "ValueShort",
            "ValueLong"
        )
    }
}
