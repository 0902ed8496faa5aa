/*
 * Shows a screen that withdraws funds from a super node or a master node for one wallet, with
 * WithdrawNodeViewModel holding the state and actions. The fragment reads a parcelable input from
 * the current back-stack entry, builds the view model through WithdrawModule.Factory and passes
 * both to WithDrawScreen. The screen draws from uiState: a loading view while the list is null,
 * otherwise the items (or an empty view) and a withdraw button, with item checks and select-all
 * passed to the view model. A withdrawal runs only after a connection check and a confirmation
 * dialog, and each send result appears as a HUD message.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.core.BaseComposeFragment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.providers.Translator
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.ListEmptyView
import io.taldano.bankwallet.ui.compose.components.MenuItem
import io.taldano.core.SnackbarDuration
import io.taldano.core.helpers.HudHelper

class WithdrawFragment() : BaseComposeFragment() {
    @Composable
    override fun GetContent(navController: NavController) {
        val arguments = navController.currentBackStackEntry?.arguments
        // From API 33 the typed getParcelable is used, and below that the deprecated call plus a
        // safe cast. A missing or wrongly typed "input" makes GetContent return, so nothing is
        // drawn.
        val input = (if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("input", WithdrawModule.Input::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("input") as? WithdrawModule.Input
        })
            ?: return

        val superNode = input.isSuperNode
        // A null wallet also leaves the screen blank, because the factory and the screen both need
        // a non-null Wallet.
        val wallet = input.wallet ?: return

        // viewModels scopes the instance to this fragment, so the factory only matters when the
        // view model is first created. remember, keyed on superNode and wallet, keeps the same
        // producer lambda across recompositions.
        val withdrawNodeViewModel by viewModels<WithdrawNodeViewModel>(
            factoryProducer = remember(superNode, wallet) { { WithdrawModule.Factory(superNode, wallet) } }
        )
        WithDrawScreen(navController, withdrawNodeViewModel, superNode, wallet)
    }
}

@Composable
fun WithDrawScreen(
    navController: NavController,
    viewModel: WithdrawNodeViewModel,
    isSuperNode: Boolean,
    wallet: Wallet
) {
    val view = LocalView.current
    // Only the select-all menu item changes this flag. It decides whether the menu reads "select
    // all" or "cancel".
    var allSelected = remember { mutableStateOf(false) }

    val uiState = viewModel.uiState
    val sendResult = viewModel.sendResult

    // This is checked on every recomposition. Sending is not cleared, so its indefinite message
    // stays up until the result changes. Sent and Failed are reset to null right after their
    // message, so each shows once.
    when (sendResult) {
        SendResult.Sending -> {
            HudHelper.showInProcessMessage(
                view, R.string.SAFE4_Withdraw_Send_Sending,
                SnackbarDuration.INDEFINITE
            )
        }
        is SendResult.Sent -> {
            HudHelper.showSuccessMessage(
                view, R.string.SAFE4_Withdraw_Send_Success,
                SnackbarDuration.LONG
            )
            viewModel.sendResult = null
        }
        is SendResult.Failed -> {
            HudHelper.showErrorMessage(view, sendResult.caution.getString())
            viewModel.sendResult = null
        }
        null -> Unit
    }

    Column(
        modifier = Modifier.background(ComposeAppTheme.colors.tyler)
    ) {
        val title = stringResource(
            if (isSuperNode)
                R.string.SAFE4_Withdraw_Super_Node
            else
                R.string.SAFE4_Withdraw_Master_Node
        )

        // Only master nodes get the select-all menu item. Super nodes get an empty menu.
        val menuItems = if (!isSuperNode) {
            listOf(
                MenuItem(
                    title = TranslatableString.ResString(
                        if (allSelected.value)
                            R.string.Menu_Item_Select_All_Cancel
                        else
                            R.string.Menu_Item_Select_All
                    ),
                    onClick = {
                        val list = uiState.list
                        if (list != null && list.isNotEmpty()) {
                            // The toggle happens only when the list has at least one item. With a
                            // null or empty list a tap does nothing, so the label and the view
                            // model stay in step.
                            allSelected.value = !allSelected.value
                            viewModel.selectAll(allSelected.value)
                        }
                    },
                )
            )
        } else {
            listOf()
        }
        AppBar(
            title = title,
            navigationIcon = {
                HsBackButton(onClick = {
                    navController.popBackStack()
                })
            },
            menuItems = menuItems,
        )

        Column(
            modifier = Modifier
                .background(ComposeAppTheme.colors.tyler)
        ) {
                // A null list means the data is still loading. An empty list means loading
                // finished with nothing to withdraw.
                if (uiState.list == null) {
                    ListEmptyView(
                        text = stringResource(id = R.string.SAFE4_Withdraw_Loading),
                        icon = R.drawable.ic_clock
                    )
                } else {
                    // The empty view is drawn in addition to the column below, so the disabled or
                    // enabled button still shows under it.
                    if (uiState.list.isEmpty()) {
                        ListEmptyView(
                            text = stringResource(id = R.string.SAFE4_Withdraw_No_Data),
                            icon = R.drawable.ic_no_data
                        )
                    }

                    Column {
                        // The weights 5f and 0.4f split the height between the scrollable list and
                        // the button row. Only the list scrolls.
                        Column(
                            modifier = Modifier
                                .padding(16.dp)
                                .weight(5f)
                                .verticalScroll(rememberScrollState()),
                        ) {
                            for (item in uiState.list) {
                                // The onCheck callback passes just the item id to viewModel.check
                                // and ignores its second argument. Whether the item is checked is
                                // then read back from uiState.
                                WithdrawUi.WithdrawItem(
                                    id = item.id,
                                    amount = item.amount,
                                    isChecked = item.checked,
                                    isEnabled = item.enable,
                                    height = item.height,
                                    releaseHeight = item.releaseHeight,
                                    address = item.address,
                                    onCheck = { id, _ ->
                                        viewModel.check(id)
                                    }
                                )
                            }
                        }

                        ButtonPrimaryYellow(
                            modifier = Modifier
                                .padding(vertical = 8.dp, horizontal = 16.dp)
                                .weight(0.4f)
                                .fillMaxWidth()
                                .height(40.dp),
                            title = stringResource(id = R.string.SAFE4_Withdraw),
                            onClick = {
                                if (viewModel.hasConnection()) {
                                    // The confirmation dialog opens only while hasConnection() is
                                    // true. Otherwise a no-internet error is shown and nothing is
                                    // sent.
                                    viewModel.showConfirmation()
                                } else {
                                    HudHelper.showErrorMessage(view, R.string.Hud_Text_NoInternet)
                                }
                            },
                            enabled = uiState.enableWithdraw,
                        )
                    }
                }
        }
    }


    // The view model sets showConfirmDialog through showConfirmation(). Confirming calls
    // withdraw(), whose progress then appears through sendResult above, and dismissing calls
    // closeDialog().
    if (uiState.showConfirmDialog) {
        WithdrawConfirmationDialog(
            message = stringResource(
                R.string.SAFE4_Withdraw_Node_Hint,
                Translator.getString(
                    if (isSuperNode) {
                        // The node-type text is fetched through Translator and placed into the
                        // shared hint string, so one template covers both node kinds.
                        R.string.SAFE4_Withdraw_Node_Hint_Super
                    } else {
                        R.string.SAFE4_Withdraw_Node_Hint_Master
                    }
                )
            ),
            onConfirm = {
                viewModel.withdraw()
            },
            onDismiss = {
                viewModel.closeDialog()
            }
        )
    }
}
