/*
 * Shows the vote-lock records from WithdrawVoteViewModel and reports send progress with HUD
 * messages. The withdraw button is guarded by a connectivity check and a confirmation dialog. The
 * flow is button, showConfirmation, dialog, then withdraw or closeDialog. The view model's uiState
 * and sendResult drive each recomposition.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw.vote

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawConfirmationDialog
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawUi
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.ListEmptyView
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper

/** The records locked for votes, each checkable once unlocked, and the button that withdraws the checked ones. */
@Composable
fun WithdrawVoteScreen(navController: NavController, viewModel: WithdrawVoteViewModel) {
    val uiState = viewModel.uiState
    val view = LocalView.current
    // Each composition with a sendResult shows its message. A finished result is cleared so it
    // doesn't show again, while Sending stays set until the send ends.
    viewModel.sendResult?.let {
        when (it) {
            SendResult.Sending -> HudHelper.showInProcessMessage(view, R.string.SAFE4_Withdraw_Send_Sending, SnackbarDuration.INDEFINITE)
            is SendResult.Sent -> HudHelper.showSuccessMessage(view, R.string.SAFE4_Withdraw_Send_Success, SnackbarDuration.LONG)
            is SendResult.Failed -> HudHelper.showErrorMessage(view, it.caution.getString())
        }
        if (it != SendResult.Sending) viewModel.sendResult = null
    }
    Column(Modifier.background(ComposeAppTheme.colors.tyler)) {
        AppBar(title = stringResource(R.string.SAFE4_Withdraw_Vote), navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) })
        val list = uiState.list
        // null means still loading (clock icon), and an empty list means there is nothing to
        // withdraw.
        if (list.isNullOrEmpty()) {
            ListEmptyView(stringResource(if (list == null) R.string.SAFE4_Withdraw_Loading else R.string.SAFE4_Withdraw_No_Data),
                if (list == null) R.drawable.ic_clock else R.drawable.ic_no_data)
        } else {
            // weight(1f) gives the list the space left above the button, which stays at the
            // bottom.
            Column(Modifier.weight(1f).padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
                list.forEach { item ->
                    WithdrawUi.WithdrawItem(item.id, item.amount, item.checked, item.enable, item.height, item.releaseHeight, item.address,
                        onCheck = { id, _ -> viewModel.check(id) })
                }
            }
        }
        ButtonPrimaryYellow(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            title = stringResource(R.string.SAFE4_Withdraw),
            onClick = {
                if (viewModel.hasConnection()) viewModel.showConfirmation() else HudHelper.showErrorMessage(view, R.string.Hud_Text_NoInternet)
            },
            enabled = uiState.enableWithdraw,
        )
    }
    // The dialog is composed only while the state flag is set; both callbacks clear that flag
    // through the view model.
    if (uiState.showConfirmDialog) {
        WithdrawConfirmationDialog(
            message = stringResource(R.string.SAFE4_Withdraw_Vote_Hint),
            onConfirm = { viewModel.withdraw() },
            onDismiss = { viewModel.closeDialog() },
        )
    }
}
