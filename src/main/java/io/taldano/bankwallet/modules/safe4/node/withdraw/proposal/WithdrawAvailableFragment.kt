/*
 * Reads a WithdrawModule.Input from the navigation arguments, builds a WithdrawAvailableViewModel
 * from its wallet and super-node flag, and draws the withdraw screen from the view model's
 * uiState. The screen shows a waiting view while the list is null, a no-data view when it is
 * empty, and otherwise a list of checkable entries with a withdraw button. Pressing the button
 * with a connection opens a confirmation dialog, and confirming it calls withdraw. The view
 * model's sendResult then drives the progress, success or error messages. The list asks the view
 * model for more entries once the item four places from its end is composed.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw.proposal

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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

class WithdrawAvailableFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        // The arguments may be null, and then input is null and nothing is drawn.
        val args = navController.currentBackStackEntry?.arguments

        // Typed lookup is only available from API 33 on
        val input = if (Build.VERSION.SDK_INT >= 33) {
            args?.getParcelable("input", WithdrawModule.Input::class.java)
        } else {
            args?.getParcelable<Parcelable>("input") as? WithdrawModule.Input
        }
        if (input != null) {
            // Without a wallet the fragment returns early and the screen stays blank.
            val wallet = input.wallet ?: return
            val isSuperNode = input.isSuperNode
            // The factory only runs when no view model exists yet for this fragment, so later
            // recompositions reuse the first wallet and super-node flag.
            val viewModel by viewModels<WithdrawAvailableViewModel> {
                WithdrawModule.Factory(isSuperNode, wallet)
            }
            WithdrawAvailableScreen(navController, viewModel)
        }
    }

}

@Composable
fun WithdrawAvailableScreen(navController: NavController, viewModel: WithdrawAvailableViewModel) {
    val uiState = viewModel.uiState
    val enableWithdraw = uiState.enableWithdraw
    val lockIdsList = uiState.list
    val sendResult = viewModel.sendResult
    val view = LocalView.current

    // This is re-evaluated on every recomposition. Sending is never reset here, so its indefinite
    // message stays until the view model changes the result. Sent and Failed are set back to null
    // so the next recomposition takes the empty branch and does not show them again.
    when (sendResult) {
        SendResult.Sending -> {
            HudHelper.showInProcessMessage(
                view,
                R.string.SAFE4_Withdraw_Send_Sending,
                SnackbarDuration.INDEFINITE
            )
        }

        is SendResult.Sent -> {
            HudHelper.showSuccessMessage(
                contentView = view,
                resId = R.string.SAFE4_Withdraw_Send_Success,
                duration = SnackbarDuration.LONG
            )
            viewModel.sendResult = null
        }

        is SendResult.Failed -> {
            HudHelper.showErrorMessage(view, sendResult.caution.getString())
            viewModel.sendResult = null
        }

        null -> {}
    }

    Column(
        modifier = Modifier
            .background(ComposeAppTheme.colors.tyler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppBar(
            title = stringResource(R.string.SAFE4_Withdraw_Proposal),
            navigationIcon = {
                HsBackButton(onClick = { navController.popBackStack() })
            }
        )

        // Null and empty mean different things: null is data not loaded yet, and an empty list is
        // a finished load with nothing to withdraw.
        if (lockIdsList.isNullOrEmpty()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (lockIdsList == null) { // not synced
                    ListEmptyView(
                        text = stringResource(R.string.Transactions_WaitForSync),
                        icon = R.drawable.ic_clock
                    )
                } else { // empty result after synced
                    ListEmptyView(
                        text = stringResource(R.string.SAFE4_Withdraw_No_Data),
                        icon = R.drawable.ic_no_data
                    )
                }
            }
        } else {
            val lazyListState = rememberLazyListState()
            val bgColor = ComposeAppTheme.colors.tyler

            // The bottom bar only exists when there are entries, and the button stays disabled
            // while uiState.enableWithdraw is false.
            Scaffold(
                bottomBar = {
                    ButtonPrimaryYellow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        title = stringResource(R.string.SAFE4_Withdraw),
                        onClick = {
                            if (viewModel.hasConnection()) {
                                // Withdrawing is not started here; it only starts after the user
                                // confirms the dialog shown below.
                                viewModel.showConfirmation()
                            } else {
                                HudHelper.showErrorMessage(
                                    view,
                                    R.string.Hud_Text_NoInternet
                                )
                            }
                        },
                        enabled = enableWithdraw
                    )
                },
                backgroundColor = bgColor,
            ) { paddingValues ->
                LazyColumn(
                    modifier = Modifier.padding(paddingValues) then Modifier.padding(
                        horizontal = 16.dp
                    ),
                    state = lazyListState
                ) {
                    // Only the id of the toggled entry reaches the view model; the checked flag
                    // from the row is not forwarded.
                    WithdrawList(
                        lockIdsList,
                        onCheckedChange = { id, checked ->
                            viewModel.check(id)
                        },
                        onBottomReached = {
                            viewModel.onBottomReached()
                        }
                    )
                }
            }
        }
    }

    // Drawn after the Column so it sits above the screen; whether it shows depends only on
    // uiState.showConfirmDialog.
    if (uiState.showConfirmDialog) {
        WithdrawConfirmationDialog(
            message = stringResource(R.string.SAFE4_Withdraw_Proposal_Hint),
            onConfirm = { viewModel.withdraw() },
            onDismiss = { viewModel.closeDialog() }
        )
    }
}

/**
 * Adds one row per entry and fires onBottomReached from inside the row whose id matches the
 * computed trigger id.
 */
fun LazyListScope.WithdrawList(
    lockIdsList: List<WithdrawModule.WithDrawInfo>,
    onCheckedChange: (id: Long, checked: Boolean) -> Unit,
    onBottomReached: () -> Unit
) {
    // Worked out once per list build, not per row.
    val bottomReachedRank: Long? = getBottomReachedRank(lockIdsList)

    items(lockIdsList) { item ->
        val id = item.id
        WithdrawUi.WithdrawItem(
            id = id,
            amount = item.amount,
            enable = item.enable,
            checked = item.checked,
            height = item.height,
            onCheckedChange = onCheckedChange
        )

        // Matching is by id, so the call repeats every time that row is composed again, for
        // example after scrolling away and back.
        if (bottomReachedRank != null && id == bottomReachedRank)
            onBottomReached()
    }
}

/**
 * Picks the id of the entry that triggers loading more, or null for an empty list.
 */
private fun getBottomReachedRank(nodeList: List<WithdrawModule.WithDrawInfo>): Long? {
    // For 10 entries the index is 6, the fourth from the end. For 4 or fewer entries it is 0, so
    // the first row triggers. For 5 entries it is 1.
    val index = if (nodeList.size > 4) nodeList.size - 4 else 0
    return nodeList.getOrNull(index)?.id
}
