/*
 * Reads the confirmation Input from the arguments and takes the kit from a holder ViewModel scoped
 * to the graph entry fromR, so it is shared with the rest of the flow. It then builds this
 * screen's own confirmation ViewModel from that kit. The screen shows recipient, amount, action
 * and fee rows with a Send button. An effect keyed on sendResult shows a message for each state,
 * and after a successful send it pops the back stack through fromR.
 */
package io.taldano.bankwallet.modules.send.evm.confirmation

import android.os.Parcelable
import androidx.compose.foundation.background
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper
import io.taldano.marketkit.models.BlockchainType
import kotlinx.coroutines.delay

/** The one confirmation of an EVM transaction: what it sends, its fee, and Send. */
class SendEvmConfirmationFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        @Suppress("DEPRECATION")
        val input = arguments?.getParcelable<Parcelable>("input") as? SendEvmConfirmationModule.Input ?: run {
            navController.popBackStack()
            return
        }
        // The flow's first screen may already hold the kit; otherwise it is the active account's.
        val holder by navGraphViewModels<EvmKitWrapperHoldingViewModel>(input.fromR) {
            val wrapper = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = EvmKitWrapperHoldingViewModel(wrapper) as T
            }
        }
        // Scoped to this fragment, so each confirmation screen gets its own model while sharing
        // the flow's kit.
        val viewModel by viewModels<SendEvmConfirmationViewModel> {
            SendEvmConfirmationModule.Factory(holder.evmKitWrapper, input.sendEvmData)
        }
        SendEvmConfirmationScreen(viewModel, navController, input.fromR)
    }
}

@Composable
fun SendEvmConfirmationScreen(viewModel: SendEvmConfirmationViewModel, navController: NavController, fromR: Int) {
    val view = LocalView.current
    val data = viewModel.sendEvmData
    // A new result cancels the running effect, including the wait after Sent.
    LaunchedEffect(viewModel.sendResult) {
        when (val result = viewModel.sendResult) {
            SendResult.Sending -> HudHelper.showInProcessMessage(view, R.string.Send_Sending, SnackbarDuration.INDEFINITE)
            is SendResult.Sent -> {
                HudHelper.showSuccessMessage(view, R.string.Send_Success, SnackbarDuration.LONG)
                // The pause lets the success message be seen before the screen closes.
                delay(1200)
                // inclusive is true, so fromR is removed as well, closing the flow together with
                // the screen that started it.
                navController.popBackStack(fromR, true)
            }
            is SendResult.Failed -> HudHelper.showErrorMessage(view, result.caution.getString())
            // Null before any send has started.
            null -> {}
        }
    }
    Column(Modifier.fillMaxSize().background(ComposeAppTheme.colors.tyler)) {
        AppBar(
            title = stringResource(R.string.send_confirmation_confirm_title),
            navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) },
        )
        ConfirmationRow(stringResource(R.string.Send_Confirmation_To), data.to)
        ConfirmationRow(stringResource(R.string.Send_Confirmation_Amount),
            SendEvmConfirmationViewModel.safe(data.value) + " SAFE")
        ConfirmationRow(stringResource(R.string.Send_Confirmation_Action), data.description)
        // The fee is null until the ViewModel has one, and it shows as blank until then.
        ConfirmationRow(stringResource(R.string.Send_Confirmation_Fee), viewModel.fee ?: "")
        ButtonPrimaryYellow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            title = stringResource(R.string.Send_Confirmation_Send),
            onClick = { viewModel.send() },
            enabled = viewModel.sendEnabled,
        )
    }
}

@Composable
private fun ConfirmationRow(title: String, value: String) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, color = ComposeAppTheme.colors.grey, style = ComposeAppTheme.typography.subhead2)
        Text(value, color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.body)
    }
}
