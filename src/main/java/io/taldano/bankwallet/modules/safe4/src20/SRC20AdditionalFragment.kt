/*
 * Shows a screen for issuing an additional amount of an existing SRC20 token and reports how the
 * resulting send goes. The fragment takes the token from its "input" argument and hands it to a
 * view model created through SRC20Module's factory. The screen shows the token's name, symbol,
 * total supply and creator, and takes a decimal amount that is filtered as it is typed. The flow
 * runs in this order: amount entered, button, confirmation dialog, then viewModel.update(). The
 * view model's sendResult then drives the HUD messages and the return to the previous screen.
 */
package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.TextPreprocessor
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_leah
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper

/**
 * Screen host: the token comes from the fragment arguments, so the fragment must be opened with an
 * SRC20Module.Input under the key "input".
 */
class SRC20AdditionalFragment : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        // The !! throws NullPointerException when the "input" argument is missing, so no screen is
        // built without a token.
        val token = requireArguments().getParcelable("input", SRC20Module.Input::class.java)!!.customToken
        // The viewModels delegate scopes the view model to this fragment and creates it lazily.
        // The factory lambda passes the token together with the argument the factory supplies as
        // it.
        val viewModel by viewModels<SRC20AdditionalViewModel> { SRC20Module.factory { SRC20AdditionalViewModel(token, it) } }
        SRC20AdditionalScreen(token, viewModel, navController)
    }
}

/**
 * name, symbol and creator come from the fixed tokenInfo argument, while totalSupply, canUpdate
 * and dialog visibility come from the view model's uiState.
 */
@Composable
fun SRC20AdditionalScreen(tokenInfo: CustomToken, viewModel: SRC20AdditionalViewModel, navController: NavController) {
    val uiState = viewModel.uiState
    val canUpdate = uiState.canUpdate
    val view = LocalView.current
    val sendResult = viewModel.sendResult
    // Holds the last amount the preprocessor accepted, across recompositions. It starts empty, so
    // the first keystroke is checked against an empty previous value.
    var lastValidValue by remember { mutableStateOf("") }

    // Each result shows its HUD once and is then cleared with setSendResult(null), Sent by the
    // effect below. Otherwise every recomposition would show the same message again.
    when (sendResult) {
        // INDEFINITE gives this progress message no timeout of its own.
        SendResult.Sending -> {
            HudHelper.showInProcessMessage(
                view,
                R.string.Send_Sending,
                SnackbarDuration.INDEFINITE
            )
            viewModel.setSendResult(null)
        }

        is SendResult.Sent -> {
            HudHelper.showSuccessMessage(
                view,
                R.string.Send_Success,
                SnackbarDuration.LONG
            )
        }

        is SendResult.Failed -> {
            // The failure text comes from the result's caution.
            HudHelper.showErrorMessage(view, sendResult.caution.getString())
            viewModel.setSendResult(null)
        }

        null -> {

        }
    }

    // Keyed on sendResult, so the effect restarts whenever the result changes. It pops the screen
    // only when the captured result is Sent, and clears it only then, so the key does not change
    // before the pop; Sending and Failed keep the user here.
    LaunchedEffect(sendResult) {
        if (sendResult is SendResult.Sent) {
            navController.popBackStack()
            viewModel.setSendResult(null)
        }
    }

    // The confirmation dialog is emitted after this column, outside it, so it is not part of the
    // scrolled content.
    Column(modifier = Modifier.background(ComposeAppTheme.colors.tyler)) {
        AppBar(
            title = stringResource(R.string.SRC20_Issuance),
            navigationIcon = {
                HsBackButton(onClick = { navController.popBackStack() })
            }
        )
        // Only the content below the AppBar scrolls; the bar stays fixed.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(modifier = Modifier.height(4.dp))
            // Modifier order matters here. The outer 16dp acts as a side margin. clip, border and
            // background then share the 8dp rounded shape, so the fill follows the corners. The
            // final 16dp pads the rows inside the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, ComposeAppTheme.colors.steel20, RoundedCornerShape(8.dp))
                    .background(ComposeAppTheme.colors.lawrence)
                    .padding(16.dp)
            ) {
                // With weights 2f and 5f, the label gets 2/7 of the row width and the value gets
                // 5/7, after the value's 16dp start padding.
                Row(modifier = Modifier) {
                    body_leah(
                        text = stringResource(R.string.SRC20_Edit_Name),
                        modifier = Modifier.weight(2f),
                        maxLines = 1
                    )
                    body_bran(
                        text = tokenInfo.name,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(5f),
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(modifier = Modifier) {
                    body_leah(
                        text = stringResource(R.string.SRC20_Edit_Symbol),
                        modifier = Modifier.weight(2f),
                        maxLines = 1
                    )
                    body_bran(
                        text = tokenInfo.symbol,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(5f),
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row(modifier = Modifier) {
                    body_leah(
                        text = stringResource(R.string.SRC20_Deploy_Supply),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(2f),
                        maxLines = 1
                    )
                    // Unlike name and symbol, the supply is read from uiState, so it reflects
                    // whatever the view model currently reports.
                    body_bran(
                        text = uiState.totalSupply,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(5f),
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            body_bran(
                text = stringResource(R.string.SRC20_Additional_Address),
                modifier = Modifier.padding(start = 16.dp)
            )
            // Shows the creator address as disabled, non-pasteable text with an empty change
            // handler, so the user cannot edit it.
            FormsInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = false,
                pasteEnabled = false,
                initial = tokenInfo.creator,
                hint = "",
            ) {
            }
            Spacer(modifier = Modifier.height(12.dp))
            body_bran(
                text = stringResource(R.string.SRC20_Additional_Number),
                modifier = Modifier.padding(start = 16.dp)
            )
            // Amount field: a numeric keyboard plus the preprocessor below decide what text
            // reaches the change handler.
            FormsInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = true,
                pasteEnabled = false,
                hint = "",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                // Rejects invalid decimal input by falling back to the last accepted value
                textPreprocessor = object : TextPreprocessor {
                    // A rejected edit returns the previous accepted text, so the field never shows
                    // it. For example, with "12" accepted, if the check rejects "12x", the field
                    // stays "12" and lastValidValue is unchanged.
                    override fun process(text: String): String {
                        val isValid = SRC20Module.isValidDecimalInput(text, lastValidValue)
                        return if (isValid) {
                            lastValidValue = text
                            text
                        } else {
                            lastValidValue
                        }
                    }
                },
            ) {
                // Hands the entered amount to the view model. The button below does not read this
                // field; it is enabled only through uiState.canUpdate.
                viewModel.setAdditionalNumber(it)
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier) {
                val title = stringResource(id = R.string.SRC20_Info_Add)
                // The button only asks the view model to show the confirmation; nothing is sent
                // until the dialog is confirmed.
                ButtonPrimaryYellow(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                        .height(40.dp),
                    title = title,
                    onClick = {
                        viewModel.showConfirm()
                    },
                    enabled = canUpdate,
                )
            }
        }
    }
    // The dialog appears while uiState.showConfirmationDialog is set. Confirm calls update() to
    // issue the amount, and dismiss calls cancel().
    if (uiState.showConfirmationDialog) {
        EditConfirmationDialog(
            msg = stringResource(id = R.string.SRC20_Additional_Hint),
            onConfirm = {
                viewModel.update()
            },
            onDismiss = {
                viewModel.cancel()
            }
        )
    }
}
