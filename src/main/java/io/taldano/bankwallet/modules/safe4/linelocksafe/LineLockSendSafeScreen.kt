/*
 * Builds the form for a Safe4 line-locked send, which takes a recipient address, an amount locked
 * each time, a number of locks, a starting month and an interval in months. Each input passes its
 * value to LineLockSendSafeViewModel through an onEnter callback. The screen draws itself from the
 * view model's uiState fields: errors, amount caution, available balance, tips and sendEnable. The
 * proceed button checks connectivity first, then navigates to the line-lock confirmation
 * destination with viewModel.sendData, or shows a no-internet message. Whether the amount is typed
 * in coin or fiat is held apart, in AmountInputModeViewModel.
 */
package io.taldano.bankwallet.modules.safe4.linelocksafe

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.modules.address.HSAddressInput
import io.taldano.bankwallet.modules.amount.AmountInputModeViewModel
import io.taldano.bankwallet.modules.amount.AmountInputType
import io.taldano.bankwallet.modules.amount.HSAmountInput
import io.taldano.bankwallet.modules.availablebalance.AvailableBalance
import io.taldano.bankwallet.modules.safe4.node.proposal.create.ButtonDatePickerView
import io.taldano.bankwallet.modules.send.evm.confirmation.SendEvmConfirmationModule
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.core.helpers.HudHelper

/**
 * Takes two view models: LineLockSendSafeViewModel owns the send data and validation state, and
 * AmountInputModeViewModel only owns the coin/fiat input mode shared with HSAmountInput.
 */
@Composable
fun LineLockSendSafeScreen(
    amountInputModeViewModel: AmountInputModeViewModel,
    viewModel: LineLockSendSafeViewModel,
    navController: NavController
) {
    val wallet = viewModel.wallet
    // receiveAddress() is read on every recomposition, but it only seeds the address field's
    // initial value; a null result leaves the field empty, otherwise it is wrapped in Address.
    val address = viewModel.receiveAddress()
    val uiState = viewModel.uiState

    // Reads the same uiState as the local uiState above, so addressError and amountCaution come
    // from one snapshot.
    val addressError = viewModel.uiState.addressError
    val amountCaution = uiState.amountCaution

    val inputType = amountInputModeViewModel.inputType
    val view = LocalView.current
    val availableBalance = uiState.availableBalance
    val sendEnable = uiState.sendEnable

    val tips = uiState.tips
    // remember keeps one FocusRequester across recompositions; creating it without remember would
    // hand HSAmountInput a new requester each time the screen redraws.
    val requester = remember { FocusRequester() }

    val coinCode = wallet.coin.code

    Column(
        modifier = Modifier.background(color = ComposeAppTheme.colors.tyler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        AppBar(
            title = stringResource(R.string.Safe4_Line_Locked),
            navigationIcon = {
                HsBackButton(onClick = { navController.popBackStack() })
            },
        )

        // Only this inner column scrolls, so the AppBar stays fixed while the form can be scrolled
        // when the keyboard takes space.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(Modifier.height(12.dp))
            // The balance header is always shown in coin units (AmountInputType.COIN), even when
            // the amount field below is in fiat mode; coinRate is passed for its conversion.
            AvailableBalance(
                coinCode = coinCode,
                coinDecimal = viewModel.coinMaxAllowedDecimals,
                fiatDecimal = viewModel.fiatMaxAllowedDecimals,
                availableBalance = availableBalance,
                amountInputType = AmountInputType.COIN,
                coinPrice = viewModel.coinRate,
            )
            Spacer(Modifier.height(12.dp))

            HSAddressInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                initial = address?.let { Address(it) },
                tokenQuery = wallet.token.tokenQuery,
                coinCode = coinCode,
                error = addressError,
                navController = navController,
                onValueChange = {
                    viewModel.onEnterAddress(it)
                }
            )
            Spacer(Modifier.height(12.dp))
            body_bran(
                text = stringResource(R.string.Safe4_Every_Time_Lock_Amount),
                modifier = Modifier.padding(start = 16.dp)
            )
            // The amount field follows the current inputType; tapping its hint calls
            // onToggleInputType, which flips that mode for the next recomposition, and every edit
            // goes to onEnterAmount.
            HSAmountInput(
                modifier = Modifier.padding(horizontal = 16.dp),
                focusRequester = requester,
                availableBalance = availableBalance,
                caution = amountCaution,
                coinCode = coinCode,
                coinDecimal = viewModel.coinMaxAllowedDecimals,
                fiatDecimal = viewModel.fiatMaxAllowedDecimals,
                onClickHint = { amountInputModeViewModel.onToggleInputType() },
                onValueChange = {
                    viewModel.onEnterAmount(it)
                },
                inputType = inputType,
                coinRate = viewModel.coinRate
            )

            // This hint is always drawn in red on one line, whether or not amountCaution holds a
            // warning.
            val stakingAmountHint = stringResource(R.string.SAFE4_Line_Lock_Amount_Hint)
            Text(
                text = stakingAmountHint,
                modifier = Modifier.padding(start = 16.dp),
                color = ComposeAppTheme.colors.redD,
                maxLines = 1,
                style = ComposeAppTheme.typography.caption,
            )
            Spacer(Modifier.height(8.dp))
            body_bran(
                text = stringResource(R.string.Safe4_Lock_Times),
                modifier = Modifier.padding(start = 16.dp)
            )

            val times = uiState.times
            // Lock count field: number keyboard, paste disabled and at most 20 characters,
            // starting from uiState.times; each edit is passed as typed to onEnterLockTimes.
            FormsInput(
                Modifier.padding(horizontal = 16.dp),
                enabled = true,
                initial = times,
                hint = "",
                pasteEnabled = false,
                maxLength = 20,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            ) {
                viewModel.onEnterLockTimes(it)
            }

            Spacer(Modifier.height(8.dp))

            body_bran(
                text = stringResource(R.string.Safe4_Starting_Month),
                modifier = Modifier.padding(start = 16.dp)
            )

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // clip comes first in the chain, so both the border and the background are cut to
                // the same 8dp rounded shape; defaultMinSize keeps the row at least 44dp tall.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(
                            1.dp,
                            ComposeAppTheme.colors.steel20,
                            RoundedCornerShape(8.dp)
                        )
                        .background(ComposeAppTheme.colors.lawrence),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val startTimeHint = stringResource(R.string.Safe_Four_Proposal_Create_Time_Hint)
                    // The picked date is sent to onEnterStartTime; the screen passes no current
                    // start time back into the picker.
                    ButtonDatePickerView(
                        hint = startTimeHint,
                        onSelectDate = { time ->
                            viewModel.onEnterStartTime(time)
                        }
                    )

                }
            }

            Spacer(Modifier.height(8.dp))

            body_bran(
                text = stringResource(R.string.Safe4_Interval_Month),
                modifier = Modifier.padding(start = 16.dp)
            )

            // Interval field works like the lock count field: numeric keyboard, no paste, 20
            // characters max, seeded from uiState.intervalMonth and forwarded on every edit to
            // onEnterLockInterval.
            val intervalMonth = uiState.intervalMonth
            FormsInput(
                Modifier.padding(horizontal = 16.dp),
                enabled = true,
                initial = intervalMonth,
                hint = "",
                pasteEnabled = false,
                maxLength = 20,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            ) {
                viewModel.onEnterLockInterval(it)
            }

            Spacer(Modifier.height(8.dp))

            // The tips line is drawn only when uiState.tips is non-null.
            tips?.let {
                body_bran(
                    text = tips,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
            val proceedText = stringResource(R.string.Send_DialogProceed)
            // The button is clickable only while uiState.sendEnable is true; the click handler
            // still checks the connection before anything else.
            ButtonPrimaryYellow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                title = proceedText,
                onClick = {
                    if (viewModel.hasConnection()) {
                        // If sendData is null the let block is skipped and the click does nothing,
                        // with no message shown.
                        viewModel.sendData?.let {
                            // Navigates to the line-lock confirmation destination with an Input
                            // that carries sendData and R.id.sendSafe4LockFragment as fromR.
                            navController.slideFromRight(
                                R.id.sendLineLockConfirmationFragment,
                                SendEvmConfirmationModule.Input(
                                    sendEvmData = it,
                                    fromR = R.id.sendSafe4LockFragment
                                )
                            )
                        }
                    } else {
                        // Uses the View captured from LocalView during composition to show the
                        // no-internet message when hasConnection() returns false.
                        HudHelper.showErrorMessage(
                            view,
                            R.string.Hud_Text_NoInternet
                        )
                    }
                },
                enabled = sendEnable
            )
        }

    }
}
