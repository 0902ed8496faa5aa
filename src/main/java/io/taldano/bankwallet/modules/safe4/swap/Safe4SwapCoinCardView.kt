/*
 * Renders one side of a swap form: an editable numeric amount on the left and the token's icon,
 * code, optional badge and a down arrow on the right. The public composable hands the external
 * amount to a private input and forwards its edits and focus changes to optional callbacks. The
 * input keeps its own saveable text and selection. On each recomposition it takes over the
 * external amount only when that amount is non-empty and numerically different from what is typed,
 * so echoed values such as "1." do not reset the text or cursor.
 */
package io.taldano.bankwallet.modules.safe4.swap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.badge
import io.taldano.bankwallet.core.iconPlaceholder
import io.taldano.bankwallet.core.imageUrl
import io.taldano.bankwallet.ui.compose.ColoredTextStyle
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.CoinImageSafe
import io.taldano.bankwallet.ui.compose.components.subhead1_leah
import io.taldano.bankwallet.ui.compose.components.subhead2_grey
import io.taldano.marketkit.models.Token
import java.math.BigDecimal

@Composable
fun Safe4SwapCoinCardView(
    inputAmount: String?,
    token: Token,
    active: Boolean,
    max: Int,
    navController: NavController,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onChangeAmount: ((String?) -> Unit)? = null,
    onFocusChanged: ((Boolean) -> Unit)? = null
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null amount becomes "", which the input never adopts, so an external clear leaves the
        // typed text in place.
        SwapAmountInput(
            init = inputAmount ?: "",
            enabled = active,
            modifier = Modifier
                .weight(1f)
                .padding(top = 3.dp),
            focusRequester = focusRequester,
            onChangeAmount = {
                onChangeAmount?.invoke(it)
            },
            onFocusChanged = onFocusChanged
        )
        Spacer(modifier = Modifier.width(6.dp))
        Row(
            modifier = Modifier
                .height(40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CoinImageSafe(
                coinUid = token.coin.uid,
                imageUrl = token.coin.imageUrl,
                placeholder = token.iconPlaceholder,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                subhead1_leah(
                    text = token.coin.code,
                )
                // The badge is shown under the coin code only when the token has one; otherwise
                // the column holds just the code.
                val badge = token.badge
                if (badge != null) {
                    subhead2_grey(
                        text = badge
                    )
                }
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_down_arrow_20),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp),
                tint = ComposeAppTheme.colors.grey
            )
        }
    }
}

@Composable
private fun SwapAmountInput(
    init: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    onChangeAmount: (String) -> Unit,
    onFocusChanged: ((Boolean) -> Unit)?
) {
    var focused by remember { mutableStateOf(false) }
    // Text and selection are saved with TextFieldValue.Saver, so they survive configuration
    // changes. The field starts empty and is filled from init by the check below on first
    // composition.
    var textFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(""))
    }

    // Take over the external amount unless it is empty or numerically equal to the typed text
    if (!amountsEqual(init.toBigDecimalOrNull(), textFieldValue.text.toBigDecimalOrNull())) {
        if (init.isNotEmpty()) {
            // Collapsing the selection at the end keeps the cursor after the last digit, so
            // further typing appends.
            textFieldValue = textFieldValue.copy(
                text = init,
                selection = TextRange(init.length)
            )
        }
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Center) {
        BasicTextField(
            modifier = Modifier
                .onFocusChanged { focusState ->
                    focused = focusState.isFocused
                    onFocusChanged?.invoke(focusState.isFocused)
                    if (!focusState.isFocused) {
                        // On losing focus the cursor moves to index 0.
                        textFieldValue = textFieldValue.copy(selection = TextRange(0))
                    }
                }
                .focusRequester(focusRequester)
                .fillMaxWidth(),
            value = textFieldValue,
            onValueChange = { v ->
                textFieldValue = v
                onChangeAmount(v.text)
            },
            textStyle = ColoredTextStyle(
                ComposeAppTheme.typography.headline1,
                ComposeAppTheme.colors.leah,
                TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            cursorBrush = Brush.verticalGradient(
                0f to Color.Transparent,
                0.15f to Color.Transparent,
                0.15f to ComposeAppTheme.colors.jacob,
                0.85f to ComposeAppTheme.colors.jacob,
                0.85f to Color.Transparent,
                1f to Color.Transparent
            ),
            enabled = enabled,
            singleLine = true
        )
    }
}

private fun isValid(amount: String?, validDecimals: Int): Boolean {
    val newBigDecimal = amount?.toBigDecimalOrNull()
    val notANumber = amount.isNullOrBlank() || newBigDecimal == null
    return notANumber || newBigDecimal!!.scale() <= validDecimals
}

/**
 * Two nulls count as equal. compareTo ignores scale, so 1.0 and 1.00 match here, where
 * BigDecimal.equals would treat them as different.
 */
private fun amountsEqual(amount1: BigDecimal?, amount2: BigDecimal?): Boolean =
    (amount1 == null && amount2 == null) ||
            (amount1 != null && amount2 != null && amount2.compareTo(amount1) == 0)
