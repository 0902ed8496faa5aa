package io.taldano.bankwallet.modules.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.marketkit.models.TokenQuery

/** An address field: it reports the address typed, or null when empty, and shows [error] below. */
@Composable
fun HSAddressInput(
    modifier: Modifier = Modifier,
    initial: Address? = null,
    tokenQuery: TokenQuery,
    coinCode: String,
    error: Throwable? = null,
    navController: NavController,
    onValueChange: (Address?) -> Unit,
) {
    var text by remember { mutableStateOf(initial?.hex ?: "") }
    Column(modifier.fillMaxWidth()) {
        TextField(
            value = text,
            onValueChange = {
                text = it.trim()
                onValueChange(text.takeIf { it.isNotEmpty() }?.let(::Address))
            },
            modifier = Modifier.fillMaxWidth().testTag("address"),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.Send_Hint_Address), color = ComposeAppTheme.colors.grey) },
            colors = TextFieldDefaults.textFieldColors(textColor = ComposeAppTheme.colors.leah),
        )
        error?.let {
            Text(it.message ?: "", Modifier.padding(horizontal = 8.dp), color = ComposeAppTheme.colors.lucian,
                style = ComposeAppTheme.typography.caption)
        }
    }
}
