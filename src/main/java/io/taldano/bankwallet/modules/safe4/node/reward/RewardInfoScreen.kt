/*
 * Shows a node's daily rewards from SafeFourRewardViewModel and lets the user withdraw them. The
 * list comes from uiState.rewardList: null shows a waiting view, empty shows a no-data view, and
 * otherwise each day gets a row with its date, its amount and a mark once withdrawn. The withdraw
 * button first checks the connection through the view model, then opens a confirmation dialog.
 * Confirming closes the dialog and calls withdraw, and the outcome comes back through sendResult.
 */
package io.taldano.bankwallet.modules.safe4.node.reward

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawConfirmationDialog
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.ListEmptyView
import io.taldano.bankwallet.ui.compose.components.body_bran
import io.taldano.bankwallet.ui.compose.components.body_grey
import io.taldano.bankwallet.ui.compose.components.body_issykBlue
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper

/** The node rewards by day, newest first, each marked once withdrawn; and the button that withdraws them. */
@Composable
fun RewardInfoScreen(navController: NavController, viewModel: SafeFourRewardViewModel) {
    val uiState = viewModel.uiState
    val view = LocalView.current
    // sendResult is set back to null right after its message is shown, so each result produces its
    // message once.
    viewModel.sendResult?.let {
        when (it) {
            SendResult.Sending -> HudHelper.showInProcessMessage(view, R.string.Send_Sending, SnackbarDuration.INDEFINITE)
            is SendResult.Sent -> HudHelper.showSuccessMessage(view, R.string.Send_Success, SnackbarDuration.LONG)
            is SendResult.Failed -> HudHelper.showErrorMessage(view, it.caution.getString())
        }
        viewModel.sendResult = null
    }
    Column(Modifier.background(ComposeAppTheme.colors.tyler)) {
        AppBar(title = stringResource(R.string.Safe_Four_Node_Reward), navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) })
        val list = uiState.rewardList
        // isNullOrEmpty covers both cases. The checks inside pick the waiting text and clock for
        // null, and the no-data text and icon for an empty list.
        if (list.isNullOrEmpty()) {
            ListEmptyView(stringResource(if (list == null) R.string.Transactions_WaitForSync else R.string.Safe_Four_Node_Reward_No_Data),
                if (list == null) R.drawable.ic_clock else R.drawable.ic_no_data)
        } else {
            // The list takes the remaining height, so the withdraw button stays below it.
            LazyColumn(Modifier.weight(1f)) {
                items(list) { item ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                        body_grey(item.date)
                        Spacer(Modifier.weight(1f))
                        body_bran(item.amount)
                        if (item.rewarded) body_issykBlue(stringResource(R.string.Safe_Four_Node_Rewarded), Modifier.padding(start = 8.dp))
                    }
                }
            }
        }
        ButtonPrimaryYellow(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            title = stringResource(R.string.SAFE4_Withdraw),
            onClick = {
                if (viewModel.hasConnection()) viewModel.showConfirmation() else HudHelper.showErrorMessage(view, R.string.Hud_Text_NoInternet)
            },
            enabled = uiState.buttonEnable,
        )
    }
    if (uiState.showConfirmationDialog) {
        WithdrawConfirmationDialog(
            message = stringResource(R.string.Safe_Four_Node_Reward_Withdraw_Hint),
            onConfirm = { viewModel.closeDialog(); viewModel.withdraw() },
            onDismiss = { viewModel.closeDialog() },
        )
    }
}
