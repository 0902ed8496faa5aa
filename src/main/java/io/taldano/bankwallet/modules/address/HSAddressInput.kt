/*
 * Renders an address text field with an optional red error line under it. Every edit is trimmed
 * and checked against addressPattern. A match is wrapped in an Address and passed up, and anything
 * else passes null. The second overload only reorders its parameters onto the first.
 */
package io.taldano.bankwallet.modules.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.marketkit.models.TokenQuery

/** An address field: it hands on an [Address] once the text is a 0x-prefixed 20-byte hex address, else null. */
@Composable
fun HSAddressInput(
    modifier: Modifier = Modifier,
    tokenQuery: TokenQuery,
    coinCode: String,
    error: Throwable?,
    navController: NavController,
    initial: Address? = null,
    onValueChange: (Address?) -> Unit,
) {
    Column(modifier) {
        // Trimming comes before matching, so a pasted address with surrounding spaces still passes
        // and the Address holds the trimmed text, while an empty field passes null.
        FormsInput(initial = initial?.hex, hint = stringResource(R.string.Send_Hint_Address), singleLine = true,
            onValueChange = { text -> onValueChange(text.trim().takeIf { it.matches(addressPattern) }?.let(::Address)) })
        // A null error hides the line, and an error whose message is null shows an empty line.
        error?.let {
            Text(it.message ?: "", Modifier.padding(horizontal = 16.dp), color = ComposeAppTheme.colors.redD,
                style = ComposeAppTheme.typography.caption)
        }
    }
}

@Composable
fun HSAddressInput(
    coinCode: String,
    tokenQuery: TokenQuery,
    errorText: Throwable?,
    navController: NavController,
    address: Address?,
    onAddressChange: (Address?) -> Unit,
) = HSAddressInput(Modifier, tokenQuery, coinCode, errorText, navController, address, onAddressChange)

private val addressPattern = Regex("0x[0-9a-fA-F]{40}")
