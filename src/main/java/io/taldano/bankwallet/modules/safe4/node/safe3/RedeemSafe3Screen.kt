/*
 * Two Compose pages share RedeemContent over a RedeemSafe3ViewModel. The key page sends typed text
 * to onEnterKey and shows a key error, and the local page shows the SAFE3 balance and reports
 * loading upward through onSyncing. RedeemContent shows send progress as HUD messages, the derived
 * address, each part still to redeem and a button. The button opens a confirmation dialog whose
 * confirm calls redeem and whose dismiss calls closeDialog. All amounts arrive in wei and are
 * shown in SAFE with 18 decimals.
 */
package io.taldano.bankwallet.modules.safe4.node.safe3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper
import java.math.BigDecimal
import java.math.BigInteger

/** Page 0: redeem with a SAFE3 private key that the user enters. */
@Composable
fun RedeemSafe3Screen(viewModel: RedeemSafe3ViewModel, navController: NavController) {
    Column(Modifier.fillMaxSize().padding(vertical = 12.dp)) {
        FormsInput(hint = stringResource(R.string.Redeem_Safe3_Private_Key_Hint), singleLine = true,
            onValueChange = viewModel::onEnterKey)
        if (viewModel.uiState.keyError) {
            Text(stringResource(R.string.Redeem_Safe3_Key_Error), Modifier.padding(horizontal = 16.dp),
                color = ComposeAppTheme.colors.lucian, style = ComposeAppTheme.typography.caption)
        }
        RedeemContent(viewModel)
    }
}

/** Page 1: redeem from the local SAFE3 wallet; [onSyncing] follows the chain read. */
@Composable
fun RedeemSafe3LocalScreen(viewModel: RedeemSafe3LocalViewModel, onSyncing: (Boolean) -> Unit) {
    val loading = viewModel.uiState.loading
    // Keyed on loading, so onSyncing runs on first composition and then once per change, not on
    // every recomposition.
    LaunchedEffect(loading) { onSyncing(loading) }
    Column(Modifier.fillMaxSize().padding(vertical = 12.dp)) {
        Line(stringResource(R.string.Redeem_Safe3_Balance, safe(viewModel.balance)))
        RedeemContent(viewModel)
    }
}

@Composable
private fun RedeemContent(viewModel: RedeemSafe3ViewModel) {
    val uiState = viewModel.uiState
    val view = LocalView.current
    val sendResult = viewModel.sendResult
    // Keyed on sendResult, so each new result shows one HUD message; Sending is shown with an
    // indefinite duration, and null (nothing sent yet) shows nothing.
    LaunchedEffect(sendResult) {
        when (sendResult) {
            SendResult.Sending -> HudHelper.showInProcessMessage(view, R.string.Send_Sending, SnackbarDuration.INDEFINITE)
            is SendResult.Sent -> HudHelper.showSuccessMessage(view, R.string.Send_Success, SnackbarDuration.LONG)
            is SendResult.Failed -> HudHelper.showErrorMessage(view, sendResult.caution.getString())
            null -> Unit
        }
    }
    uiState.address?.let { Line(stringResource(R.string.Redeem_Safe3_Address, it)) }
    val record = uiState.record
    // The order of the branches matters: with no record (still loading or the read failed) nothing
    // is shown, and a redeemed key shows only the redeemed line. Because redeemed is already ruled
    // out, !canRedeem here means toRedeem is empty.
    when {
        record == null -> Unit
        uiState.redeemed -> Line(stringResource(R.string.Redeem_Safe3_Redeemed))
        !uiState.canRedeem -> Line(stringResource(R.string.Redeem_Safe3_Nothing))
        else -> listOf(R.string.Redeem_Safe3_Available, R.string.Redeem_Safe3_Locked, R.string.Redeem_Safe3_Master_Node)
            .forEachIndexed { part, label ->
                if (part in record.toRedeem) Line(stringResource(label, safe(record.amounts[part])))
            }
    }
    // The button only opens the dialog; it is disabled while a send is in flight, so a second
    // redeem cannot start on top of the first.
    ButtonPrimaryYellow(Modifier.fillMaxWidth().padding(16.dp), stringResource(R.string.Redeem_Safe4_Redeem_Button),
        viewModel::showConfirmation, uiState.canRedeem && sendResult != SendResult.Sending)
    if (uiState.showConfirmation) {
        RedeemConfirmationDialog(viewModel.receiveAddress, viewModel::redeem, viewModel::closeDialog)
    }
}

@Composable
private fun Line(text: String) {
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = ComposeAppTheme.colors.leah,
        style = ComposeAppTheme.typography.subhead2)
}

/**
 * Converts wei to a SAFE string. For example, 1500000000000000000 becomes "1.5", and 10^19 becomes
 * "10": stripTrailingZeros gives 1E+1, and toPlainString prints it without the exponent. Zero
 * prints "0".
 */
private fun safe(wei: BigInteger) = BigDecimal(wei).movePointLeft(18).stripTrailingZeros().toPlainString()
