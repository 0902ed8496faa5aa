/*
 * Shows the node registration a user is about to send, and sends it. The fragment takes its Input
 * from the navigation arguments and builds the view model through
 * SafeFourConfirmationModule.Factory. The screen lists the mode, locked amount, address, name,
 * ENODE, introduction and incentive split, and its button calls send. The view model's sendResult
 * drives the progress, success and error messages, and a Sent result leads back up the back stack.
 */
package io.taldano.bankwallet.modules.safe4.node.confirmation

import android.os.Build
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.bankwallet.ui.compose.components.body_leah
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper
import kotlinx.coroutines.delay
import java.math.BigDecimal

class SafeFourConfirmationFragment : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        val arguments = navController.currentBackStackEntry?.arguments
        // API 33 and up use the typed getParcelable, while older versions cast the untyped result.
        // A missing or mistyped input leaves the screen empty.
        val input = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", SafeFourConfirmationModule.Input::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("input") as? SafeFourConfirmationModule.Input
        } ?: return
        // Scoped to this fragment, so the view model and its sendResult outlive recompositions.
        val viewModel by viewModels<SafeFourConfirmationViewModel> { SafeFourConfirmationModule.Factory(input) }
        SafeFourConfirmationScreen(viewModel, navController)
    }
}

/** What the registration will send, and the button that sends it. */
@Composable
fun SafeFourConfirmationScreen(viewModel: SafeFourConfirmationViewModel, navController: NavController) {
    val input = viewModel.input
    val data = input.createNodeData
    val view = LocalView.current
    val sendResult = viewModel.sendResult
    // The message is chosen from the current result on each composition; Sending is shown with an
    // indefinite duration.
    when (sendResult) {
        SendResult.Sending -> HudHelper.showInProcessMessage(view, R.string.Send_Sending, SnackbarDuration.INDEFINITE)
        is SendResult.Sent -> HudHelper.showSuccessMessage(view, R.string.Send_Success, SnackbarDuration.LONG)
        is SendResult.Failed -> HudHelper.showErrorMessage(view, sendResult.caution.getString())
        null -> Unit
    }
    // Restarts whenever sendResult changes. After Sent it waits 1.2 seconds so the success message
    // can show, then pops to popUpToId, including that entry when popUpInclusive is 1.
    LaunchedEffect(sendResult) {
        if (sendResult is SendResult.Sent) {
            delay(1200)
            navController.popBackStack(input.popUpToId, input.popUpInclusive == 1)
        }
    }
    Column(Modifier.background(ComposeAppTheme.colors.tyler)) {
        AppBar(
            title = stringResource(R.string.Safe_Four_Register_Node_Confirm),
            navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) },
        )
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            // A local row with the grey title on the left and the value pushed to the right edge.
            @Composable
            fun row(title: Int, value: String) = Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                body_grey(stringResource(title))
                Spacer(Modifier.weight(1f))
                body_leah(value, Modifier.padding(start = 16.dp))
            }
            row(R.string.Safe_Four_Register_Node_Create_Mode, stringResource(
                if (data.isUnion) R.string.Safe_Four_Register_Mode_Crowd_Funding else R.string.Safe_Four_Register_Mode_Stand_Alone))
            // Wei is shown at full precision: 1000 × 10^18 becomes 1000, followed by the wallet
            // coin's code.
            row(R.string.Safe_Four_Register_Lock, "${BigDecimal(data.lockAmount).movePointLeft(18).stripTrailingZeros().toPlainString()} ${input.wallet.coin.code}")
            row(if (input.isSuper) R.string.Safe_Four_Register_Mode_Super_Node_Address else R.string.Safe_Four_Register_Mode_Master_Node_Address, data.address)
            // The name and voter rows appear only for super nodes.
            if (input.isSuper) row(R.string.Safe_Four_Register_Mode_Name, data.name)
            row(R.string.Safe_Four_Register_ENODE, data.enode)
            row(R.string.Safe_Four_Register_Introduction, data.description)
            row(R.string.Safe_Four_Register_Creator, "${data.creatorIncentive}%")
            row(R.string.Safe_Four_Register_Partner, "${data.partnerIncentive}%")
            if (input.isSuper) row(R.string.Safe_Four_Register_Voters, "${data.voterIncentive}%")
            // Enabled before any send and after a failure, so a failed registration can be
            // retried; Sending and Sent keep it off.
            ButtonPrimaryYellow(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                title = stringResource(R.string.Button_Send),
                onClick = { viewModel.send() },
                enabled = sendResult == null || sendResult is SendResult.Failed,
            )
        }
    }
}
