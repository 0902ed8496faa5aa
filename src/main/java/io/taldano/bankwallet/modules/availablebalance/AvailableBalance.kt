package io.taldano.bankwallet.modules.availablebalance

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.amount.AmountInputType
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.bankwallet.ui.compose.components.body_leah
import java.math.BigDecimal
import java.math.RoundingMode

/** The balance that can be spent, in coins (fiat when [inputType] asks for it and a [rate] is known). */
@Composable
fun AvailableBalance(
    coinCode: String,
    coinMaxAllowedDecimals: Int,
    fiatMaxAllowedDecimals: Int,
    availableBalance: BigDecimal?,
    inputType: AmountInputType,
    rate: BigDecimal?,
) {
    val text = availableBalance?.let {
        if (inputType == AmountInputType.COIN || rate == null) {
            "${it.setScale(coinMaxAllowedDecimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString()} $coinCode"
        } else {
            (it * rate).setScale(fiatMaxAllowedDecimals, RoundingMode.DOWN).toPlainString()
        }
    } ?: "---"
    Row(Modifier.padding(horizontal = 16.dp)) {
        body_grey(stringResource(R.string.Send_DialogAvailableBalance))
        Spacer(Modifier.weight(1f))
        body_leah(text)
    }
}
