/*
 * Shows a grey label and, pushed right by a weighted spacer, the sendable balance. The balance is
 * shown in fiat when CURRENCY is set and a price exists, in the coin otherwise, and as '---' when
 * it is null. The second overload wraps a bare rate in CurrencyValue and delegates.
 */
package io.taldano.bankwallet.modules.availablebalance

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.entities.CurrencyValue
import io.taldano.bankwallet.modules.amount.AmountInputType
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import java.math.BigDecimal
import java.math.RoundingMode

/** The balance that can be sent, in the coin or, with a price, in the fiat currency. */
@Composable
fun AvailableBalance(
    coinCode: String,
    coinDecimal: Int,
    fiatDecimal: Int,
    availableBalance: BigDecimal?,
    amountInputType: AmountInputType,
    coinPrice: CurrencyValue?,
) {
    // Fiat is amount times price, cut down to fiatDecimal places: 1.5 at 2.339 with fiatDecimal 2
    // shows '$3.50'.
    val balance = availableBalance?.let { amount ->
        if (amountInputType == AmountInputType.CURRENCY && coinPrice != null) {
            "$" + (amount * coinPrice.value).setScale(fiatDecimal, RoundingMode.DOWN).toPlainString()
        } else {
            // Coin is cut down to coinDecimal places and trailing zeros are stripped, so 1.23999
            // with coinDecimal 2 shows '1.23'. toPlainString keeps 100 as '100' rather than
            // '1E+2'.
            amount.setScale(coinDecimal, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " " + coinCode
        }
    } ?: "---"
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.Send_DialogAvailableBalance), color = ComposeAppTheme.colors.grey,
            style = ComposeAppTheme.typography.subhead2)
        Spacer(Modifier.weight(1f))
        Text(balance, color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.subhead2)
    }
}

/** The same, with the coin's [rate] in the fiat currency, as the node registration screen passes it. */
@Composable
fun AvailableBalance(
    coinCode: String,
    coinMaxAllowedDecimals: Int,
    fiatMaxAllowedDecimals: Int,
    availableBalance: BigDecimal?,
    inputType: AmountInputType,
    rate: BigDecimal?,
) = AvailableBalance(coinCode, coinMaxAllowedDecimals, fiatMaxAllowedDecimals, availableBalance, inputType, rate?.let(::CurrencyValue))
