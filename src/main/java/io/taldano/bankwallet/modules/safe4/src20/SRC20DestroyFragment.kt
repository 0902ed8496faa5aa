/*
 * Shows a token's name, symbol, total supply and balance, takes an amount to destroy, and sends
 * that request after a confirmation dialog. The fragment reads a CustomToken from its "input"
 * argument, builds an SRC20DestroyViewModel through SRC20Module.factory, and passes both to
 * SRC20DestroyScreen. On each composition the screen reads uiState and sendResult from the view
 * model, shows a snackbar for each send state and leaves the screen once the send succeeds. Typed
 * text is filtered through SRC20Module.isValidDecimalInput before setDestroyNumber receives it,
 * and the button calls showConfirm, whose dialog then leads to update or cancel.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
 * Fragment host that only turns its arguments into a view model and hands composition to
 * SRC20DestroyScreen.
 */
class SRC20DestroyFragment : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        // requireArguments throws if the fragment has no arguments, and the !! throws if no
        // parcelable is stored under "input", so callers must always supply SRC20Module.Input.
        val token = requireArguments().getParcelable("input", SRC20Module.Input::class.java)!!.customToken
        // viewModels scopes the view model to this fragment, so recompositions reuse one instance;
        // the factory lambda passes its parameter straight through as the second constructor
        // argument.
        val viewModel by viewModels<SRC20DestroyViewModel> { SRC20Module.factory { SRC20DestroyViewModel(token, it) } }
        SRC20DestroyScreen(token, viewModel, navController)
    }
}

@Composable
fun SRC20DestroyScreen(tokenInfo: CustomToken, viewModel: SRC20DestroyViewModel, navController: NavController) {
    // The UI state and send result are read fresh on every composition, so any change to them in
    // the view model redraws this screen.
    val ui = viewModel.uiState
    val canUpdate = ui.canUpdate
    val view = LocalView.current
    val sendResult = viewModel.sendResult
    // Remembered across recompositions and starting empty, this holds the last amount text the
    // input filter accepted, which is what a rejected edit falls back to.
    val lastValidValue = remember { mutableStateOf("") }

    // This runs during composition. Each branch but Sent clears the result right after showing its
    // message, so a later recomposition does not show it again; the effect below clears Sent.
    when (sendResult) {
        // The in-process snackbar is indefinite, so it stays up until a later message, such as the
        // success or error one, takes its place.
        SendResult.Sending -> {
            HudHelper.showInProcessMessage(
                view,
                R.string.Send_Sending,
                SnackbarDuration.INDEFINITE
            )
            viewModel.setSendResult(null)
        }
        is SendResult.Sent -> {
            // Nothing is cleared here; the LaunchedEffect below must still see Sent as its key to
            // pop the screen.
            HudHelper.showSuccessMessage(
                view,
                R.string.Send_Success,
                SnackbarDuration.LONG
            )
        }
        is SendResult.Failed -> {
            // The failure text comes from the result's caution, and clearing right away stops the
            // error from showing again on the next recomposition.
            HudHelper.showErrorMessage(view, sendResult.caution.getString())
            viewModel.setSendResult(null)
        }
        null -> {}
    }

    // Keyed on sendResult so the screen is popped when the result becomes Sent, not on every
    // recomposition. Sent is cleared only after the pop, so the key does not change before it.
    LaunchedEffect(sendResult) {
        if (sendResult is SendResult.Sent) {
            navController.popBackStack()  // close once the transaction is sent
            viewModel.setSendResult(null)
        }
    }

    Column(
        modifier = Modifier
            .background(ComposeAppTheme.colors.tyler)
    ) {
        AppBar(
            stringResource(R.string.SRC20_Destroy),
            navigationIcon = {
                HsBackButton(onClick = { navController.popBackStack() })
            },
        )

        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {

            Spacer(modifier = Modifier.height(4.dp))


            // Bordered card holding the fixed token facts; clip comes before background so the
            // fill follows the rounded corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(
                        width = 1.dp,
                        color = ComposeAppTheme.colors.steel20,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(ComposeAppTheme.colors.lawrence)
                    .padding(16.dp),
            ) {

                // In each row the weights 2 and 5 give the label 2/7 and the value 5/7 of the
                // width, with maxLines = 1 keeping long names to one line.
                Row() {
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

                Row {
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

                Row {
                    body_leah(
                        text = stringResource(R.string.SRC20_Deploy_Supply),
                        modifier = Modifier.weight(2f),
                        maxLines = 1
                    )
                    // Total supply comes from the view model's state, not from the token passed
                    // in, unlike name and symbol above.
                    body_bran(
                        text = ui.totalSupply,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(5f),
                        maxLines = 1
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The balance row sits outside the card, so its label carries its own 16dp start
            // padding to line up with the card's edge.
            Row {
                body_leah(
                    text = stringResource(R.string.SRC20_Balance),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(2f),
                    maxLines = 1
                )
                body_bran(
                    text = ui.balance,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(5f),
                    maxLines = 1
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            body_bran(
                text = stringResource(R.string.SRC20_Destroy_Number),
                modifier = Modifier.padding(start = 16.dp)
            )
            // With paste disabled and a number keyboard, every change goes through the text
            // preprocessor before it is kept.
            FormsInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = true,
                hint = "",
                pasteEnabled = false,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                textPreprocessor = object : TextPreprocessor {
                    override fun process(text: String): String {
                        // The check compares the new text with the last accepted one.
                        val valid = SRC20Module.isValidDecimalInput(text, lastValidValue.value)
                        return if (valid) {
                            // If the check accepts the new text, it becomes the new fallback and
                            // is kept as typed.
                            lastValidValue.value = text;
                            // If the check rejects "12a" while the last accepted text is "12",
                            // process returns "12", so the field reverts instead of showing the
                            // bad text.
                            text
                        } else lastValidValue.value
                    }
                },
                onValueChange = { viewModel.setDestroyNumber(it) },
            )

            Spacer(modifier = Modifier.height(12.dp))
            Row {
                // The button does not send directly; it only asks the view model to show the
                // confirmation step.
                ButtonPrimaryYellow(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                        .height(40.dp),
                    title = stringResource(R.string.SRC20_Destroy),
                    onClick = { viewModel.showConfirm() },
                    enabled = canUpdate,
                )
            }
        }
    }

    // The dialog is composed after the main Column, so it draws over the screen; confirming calls
    // update and dismissing calls cancel.
    if (ui.showConfirmationDialog) {
        EditConfirmationDialog(
            msg = stringResource(R.string.SRC20_Destroy_Hint),
            onConfirm = { viewModel.update() },
            onDismiss = { viewModel.cancel() },
        )
    }
}
