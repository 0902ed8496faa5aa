/*
 * Keeps the typed text in local state and reports a coin amount on each accepted edit. An edit is
 * accepted only if it is empty, or parses with no more decimals than the active unit allows. A
 * rejected edit leaves the text unchanged and reports nothing. The hint is recomputed from the
 * same text on each recomposition.
 */
package io.taldano.bankwallet.modules.amount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.core.HSCaution
import io.taldano.bankwallet.entities.CurrencyValue
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * An amount field in the coin or, with a rate, in the fiat currency; it reports the amount in the
 * coin. The hint below shows the other unit and switches between them when tapped.
 */
@Composable
fun HSAmountInput(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    availableBalance: BigDecimal,
    caution: HSCaution?,
    coinCode: String,
    coinDecimal: Int,
    fiatDecimal: Int,
    onClickHint: () -> Unit,
    onValueChange: (BigDecimal?) -> Unit,
    inputType: AmountInputType,
    coinRate: CurrencyValue?,
) {
    var text by remember { mutableStateOf("") }
    // Fiat mode needs both CURRENCY and a rate, so CURRENCY without a rate stays in coin units.
    val inFiat = inputType == AmountInputType.CURRENCY && coinRate != null
    fun coinAmount(value: String) = value.toBigDecimalOrNull()?.let {
        // inFiat is true only with a non-null coinRate. Fiat text is divided by the rate to
        // coinDecimal places, rounding down: with rate 3 and coinDecimal 4, text '1' gives 0.3333.
        if (inFiat) it.divide(coinRate!!.value, coinDecimal, RoundingMode.DOWN) else it
    }
    Column(modifier.fillMaxWidth()) {
        TextField(
            value = text,
            onValueChange = { value ->
                val amount = value.toBigDecimalOrNull()
                if (value.isEmpty() || amount != null && amount.scale() <= (if (inFiat) fiatDecimal else coinDecimal)) {
                    text = value
                    onValueChange(coinAmount(value))
                }
            },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).testTag("amount"),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            placeholder = { Text("0", color = ComposeAppTheme.colors.grey) },
            trailingIcon = { Text(if (inFiat) "$" else coinCode, color = ComposeAppTheme.colors.grey) },
            colors = TextFieldDefaults.textFieldColors(textColor = ComposeAppTheme.colors.leah),
        )
        // Without a rate there is no hint. In coin mode the hint reads '$' plus amount times rate,
        // cut down to fiatDecimal places: 2 at 1.555 with fiatDecimal 2 gives '$3.11'.
        val hint = coinRate?.let { rate ->
            coinAmount(text)?.let { if (inFiat) "$it $coinCode" else "$" + (it * rate.value).setScale(fiatDecimal, RoundingMode.DOWN) }
        }
        hint?.let {
            Text(it, Modifier.clickable(onClick = onClickHint).padding(8.dp), color = ComposeAppTheme.colors.grey,
                style = ComposeAppTheme.typography.caption)
        }
        caution?.let {
            Text(it.getString(), Modifier.padding(horizontal = 8.dp), color = ComposeAppTheme.colors.lucian,
                style = ComposeAppTheme.typography.caption)
        }
    }
}
