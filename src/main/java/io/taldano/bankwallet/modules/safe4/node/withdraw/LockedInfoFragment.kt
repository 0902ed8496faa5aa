/*
 * Shows a wallet's locked records and lets the user withdraw one record, withdraw all of them, or
 * add lock days to one. The fragment reads a WithdrawModule.Input from the back-stack arguments,
 * builds a LockedInfoViewModel from its wallet and super-node flag, and passes both to
 * LockedInfoScreen. The screen renders the view model's uiState and reacts to its sendResult with
 * hud messages, closing itself 1200 ms after a send succeeds. Each withdraw goes through a
 * confirmation dialog, and local flags record whether the withdraw-all path opened it.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromBottom
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule.WithDrawLockedInfo
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.ListEmptyView
import io.taldano.bankwallet.ui.compose.components.MenuItem
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper
import kotlinx.coroutines.delay

class LockedInfoFragment : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        // With no current back stack entry the arguments are null, so input is null and the early
        // return below leaves the screen empty.
        val arguments = navController.currentBackStackEntry?.arguments
        // Typed getParcelable is only available from API 33
        val input = when {
            arguments == null -> null
            Build.VERSION.SDK_INT >= 33 -> arguments.getParcelable("input", WithdrawModule.Input::class.java)
            else -> @Suppress("DEPRECATION") arguments.getParcelable<Parcelable>("input") as? WithdrawModule.Input
        }
        // Without a wallet nothing is composed and no view model is requested.
        val wallet = input?.wallet ?: return
        val superNode = input.isSuperNode
        // viewModels scopes the model to the fragment, so the factory runs only when no instance
        // exists yet.
        val viewModel by viewModels<LockedInfoViewModel> { WithdrawModule.Factory(superNode, wallet) }

        LockedInfoScreen(navController, viewModel)
    }

}

@Composable
fun LockedInfoScreen(navController: NavController, viewModel: LockedInfoViewModel) {
    // Set when a dialog is confirmed: true for withdraw all, false for a single withdraw. While
    // true, a Sent result is left in the view model instead of being reset to null.
    val withdrawAllEnabled = remember { mutableStateOf(false) }
    val viewState = viewModel.uiState
    val lockIdList = viewState.list
    val sendResult = viewModel.sendResult
    val view = LocalView.current
    // These hud calls run during composition, so they repeat on each recomposition while the same
    // result stays set. Resetting sendResult to null for single sends and failures ends that.
    if (sendResult == SendResult.Sending) {
        HudHelper.showInProcessMessage(view, R.string.SAFE4_Withdraw_Send_Sending, SnackbarDuration.INDEFINITE)
    } else if (sendResult is SendResult.Sent) {
        HudHelper.showSuccessMessage(view, R.string.SAFE4_Withdraw_Send_Success, SnackbarDuration.LONG)
        if (withdrawAllEnabled.value == false) {
            viewModel.sendResult = null
        }
    } else if (sendResult is SendResult.Failed) {
        HudHelper.showErrorMessage(view, sendResult.caution.getString())
        viewModel.sendResult = null
    }

    // Keyed on sendResult, so the effect restarts whenever the result changes. A Sent result waits
    // 1200 ms, then pops the back stack up to and including safe4LockedInfoFragment.
    LaunchedEffect(sendResult) {
        if (sendResult is SendResult.Sent) {
            delay(1200)
            navController.popBackStack(R.id.safe4LockedInfoFragment, true)
        }
    }

    // True only from a tap on Withdraw All until the dialog is confirmed or dismissed. It picks
    // both the dialog text and the view model call that confirm makes.
    val withdrawAllSelected = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.background(color = ComposeAppTheme.colors.tyler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The selection flag is set before showConfirmation, so the dialog opens in withdraw-all
        // mode. The item is enabled only when viewState.canWithdrawAll is true.
        val menuItemsList = listOf(
            MenuItem(
                title = TranslatableString.ResString(R.string.Withdraw_All),
                enabled = viewState.canWithdrawAll,
                onClick = {
                    withdrawAllSelected.value = true
                    viewModel.showConfirmation()
                }
            )
        )
        val title: String = stringResource(R.string.Safe_Four_Lock)
        AppBar(
            title = title,
            navigationIcon = {
                HsBackButton(onClick = { navController.popBackStack() })
            },
            menuItems = menuItemsList

        )
        // A null list shows the wait-for-sync view. An empty but loaded list shows the no-data
        // view.
        if (lockIdList.isNullOrEmpty()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (lockIdList == null) {
                    ListEmptyView(
                        text = stringResource(id = R.string.Transactions_WaitForSync),
                        icon = R.drawable.ic_clock,
                    )
                } else {
                    ListEmptyView(
                        text = stringResource(id = R.string.SAFE4_Withdraw_No_Data),
                        icon = R.drawable.ic_no_data,
                    )
                }
            }
        } else {
            val listState: LazyListState = rememberLazyListState()
            Scaffold(
                bottomBar = {},
                backgroundColor = ComposeAppTheme.colors.tyler,
            ) { paddingValues: PaddingValues ->
                LazyColumn(
                    modifier = Modifier.padding(paddingValues)
                        .padding(start = 16.dp, end = 16.dp),
                    state = listState,
                ) {
                    // A row withdraw first hands the record to check and then opens the dialog,
                    // leaving withdrawAllSelected false so confirm calls withdraw. Without a
                    // connection only an error hud is shown. Add lock day opens addLockDayFragment
                    // with a one-id list and the wallet.
                    WithdrawList(lockIdList, { info ->
                        if (viewModel.hasConnection()) {
                            viewModel.check(info)
                            viewModel.showConfirmation()
                        } else {
                            HudHelper.showErrorMessage(view, R.string.Hud_Text_NoInternet)

                        }
                    }, { id ->
                        navController.slideFromBottom(
                            R.id.addLockDayFragment,
                            SafeFourModule.AddLockDayInput(listOf(id), viewModel.wallet),
                        )
                    }, {
                        viewModel.onBottomReached()
                    })
                    // Adds 32 dp of trailing space after the last row.
                    item {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
        }
    }
    if (viewState.showConfirmDialog) {
        val warningStr: String = run {
            if (withdrawAllSelected.value) {
                stringResource(id = R.string.SAFE4_Withdraw_ALL_Local_Hint)
            } else {
                stringResource(id = R.string.SAFE4_Withdraw_Local_Hint)
            }
        }
        // Confirm stores the chosen path in withdrawAllEnabled before calling the view model, so
        // the next Sent result is handled accordingly. Both confirm and dismiss clear
        // withdrawAllSelected.
        WithdrawConfirmationDialog(
            message = warningStr,
            onConfirm = {
                if (withdrawAllSelected.value) {
                    withdrawAllEnabled.value = true
                    viewModel.withdrawAllEnable()
                } else {
                    withdrawAllEnabled.value = false
                    viewModel.withdraw()
                }
                withdrawAllSelected.value = false
            },
            onDismiss = {
                withdrawAllSelected.value = false;
                viewModel.closeDialog()
            },
        )
    }
}

/**
 * Adds one item per record. onBottomReached is called from inside the item content, so it fires
 * each time the trigger row is composed, for example whenever it scrolls back into view, not just
 * once.
 */
fun LazyListScope.WithdrawList(
    lockIdsList: List<WithDrawLockedInfo>,
    onWithdraw: (info: WithDrawLockedInfo) -> Unit,
    onAddLockDay: (id: Long) -> Unit,
    onBottomReached: () -> Unit
) {
    val focusRow = getBottomReachedRank(lockIdsList)
    items(lockIdsList) { info ->
        WithdrawUi.WithdrawLockItem(
            id = info.id,
            amount = info.amount,
            withdrawEnable = info.withdrawEnable,
            addLockDayEnable = info.addLockDayEnable,
            unlockHeight = info.unlockHeight,
            releaseHeight = info.releaseHeight,
            nodeAddress = info.address,
            votedAddress = info.address2,
            onWithdraw = { onWithdraw(info) },
            onAddLockDay = { onAddLockDay(info.id) },
        )
        if (info.id == focusRow) {
            onBottomReached()
        }
    }
}

/**
 * Returns the id of the record four places from the end, or of the first record when there are
 * four or fewer. For 10 records the index is 6, so the 7th row triggers. For 3 records the index
 * is 0. For an empty list it returns null and no row triggers. Matching is by id, so every row
 * sharing that id also triggers.
 */
private fun getBottomReachedRank(nodeList: List<WithDrawLockedInfo>): Long? {
    val index = if (nodeList.size > 4) nodeList.size - 4 else 0

    return nodeList.getOrNull(index)?.id
}
