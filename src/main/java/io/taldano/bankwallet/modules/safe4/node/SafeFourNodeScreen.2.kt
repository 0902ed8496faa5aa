package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromBottom
import io.taldano.bankwallet.modules.safe4.node.vote.SafeFourVoteFragment
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ListEmptyView

/**
 * Lists super or master nodes for the view model's wallet and opens the info, vote, join, edit and
 * lock-day screens from each row.
 */
@Composable
fun SafeFourNodeScreen(
    viewModel: SafeFourNodeViewModel,
    navController: NavController,
    isMine: Boolean = false
) {
    val uiState = viewModel.uiState
    // The same screen serves both tabs; isMine only chooses which list from uiState is shown.
    val list = if (isMine) uiState.mineList else uiState.nodeList
    // Only the first component of this pair is used, passed on to nodeList.
    val registerNode = uiState.isRegisterNode

    Column(modifier = Modifier.background(ComposeAppTheme.colors.tyler)) {
        Scaffold(
            backgroundColor = ComposeAppTheme.colors.tyler
        ) { paddingValues ->
            if (!list.isNullOrEmpty()) {
                // This state is created inside the non-empty branch, so the scroll position resets
                // whenever the list turns empty or null and then fills again.
                val listState = rememberLazyListState()
                LazyColumn(
                    state = listState,
                    modifier = Modifier.padding(paddingValues),
                ) {
                    nodeList(
                        this,
                        list,
                        { nodeViewItem ->
                            onNodeClick(nodeViewItem, viewModel, navController)
                        },
                        {
                            // Called by nodeList when the end of the list is reached; the view
                            // model decides whether to load more.
                            viewModel.onBottomReached()
                        },
                        { nodeViewItem ->
                            navController.slideFromBottom(
                                R.id.voteFragment,
                                SafeFourVoteFragment.Input(
                                    viewModel.wallet,
                                    navController.context.getString(viewModel.voteButtonName),
                                    nodeViewItem.id,
                                    viewModel.nodeType,
                                    nodeViewItem.address,
                                )
                            )
                        },
                        { nodeViewItem ->
                            navController.slideFromBottom(
                                R.id.voteFragment,
                                SafeFourVoteFragment.Input(
                                    viewModel.wallet,
                                    navController.context.getString(viewModel.joinButtonName),
                                    nodeViewItem.id,
                                    viewModel.nodeType,
                                    nodeViewItem.address,
                                    isJoin = true
                                )
                            )
                        },
                        { nodeViewItem ->
                            navController.slideFromBottom(
                                R.id.nodeEditFragment,
                                SafeFourNodeEditFragment.Input(
                                    viewModel.wallet,
                                    nodeViewItem.name,
                                    nodeViewItem.desc,
                                    nodeViewItem.enode,
                                    viewModel.nodeType,
                                    nodeViewItem.address,
                                    nodeViewItem.id,
                                    nodeViewItem.incentivePlan,
                                )
                            )
                        },
                        { nodeViewItem ->
                            // lock ids of the founder entries that belong to the own receive address
                            val ids = nodeViewItem.founders.filter { founder ->
                                founder.addr.hex == viewModel.receiveAddress()
                            }.map { founder -> founder.lockID }
                            // The ids list can be empty when the receive address is not among the
                            // founders; the lock-day screen still opens, with no lock ids.
                            navController.slideFromBottom(
                                R.id.addLockDayFragment,
                                SafeFourModule.AddLockDayInput(
                                    ids,
                                    viewModel.wallet
                                )
                            )
                        },
                        viewModel.isSuperNode(),
                        registerNode.first,
                        isMine
                    )
                }
            } else {
                Column(modifier = Modifier.padding(paddingValues)) {
                    // A null list and an empty list mean different things here: null shows the
                    // wait-for-sync placeholder, while an empty list shows the "no nodes" text.
                    if (list == null) {
                        ListEmptyView(
                            text = stringResource(R.string.Transactions_WaitForSync),
                            icon = R.drawable.ic_clock
                        )
                    } else {
                        ListEmptyView(
                            text = stringResource(
                                if (viewModel.isSuperNode()) {
                                    R.string.Safe_Four_No_Super_Node
                                } else {
                                    R.string.Safe_Four_No_Master_Node
                                }
                            ),
                            icon = R.drawable.ic_no_data,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Opens the info sheet for one node, keyed by its id, its address and the view model's node type.
 */
private fun onNodeClick(
    nodeViewItem: NodeViewItem,
    nodeViewModel: SafeFourNodeViewModel,
    navController: NavController
) {
    navController.slideFromBottom(
        R.id.nodeInfoFragment,
        SafeFourNodeInfoFragment.Input(
            nodeViewModel.wallet,
            nodeViewItem.id,
            nodeViewModel.nodeType,
            nodeViewItem.address
        )
    )
}
