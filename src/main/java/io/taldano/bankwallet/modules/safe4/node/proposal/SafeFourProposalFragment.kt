/*
 * Shows the SafeFour proposal list as two swipeable tabs, one with all proposals and one with the
 * user's own, above a search bar and a button that opens proposal creation. The fragment first
 * checks that a SafeFour EVM kit with a receive address exists and reads the wallet from its
 * navigation arguments, then builds a view model for that wallet. TabScreen keeps the tab row and
 * the pager in step through one pager state. Each pager page tells the view model which list is
 * showing before it draws that list.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.marketkit.models.BlockchainType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.core.slideFromBottom
import io.taldano.bankwallet.modules.safe4.node.HintView
import io.taldano.bankwallet.modules.safe4.node.SearchBar
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.MenuItem
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import kotlinx.coroutines.launch

class SafeFourProposalFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        // Without a SafeFour kit or receive address, the back stack is popped up to and including
        // nodeListFragment and nothing is drawn.
        val evmKitManager = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour)
        val evmKitWrapper = evmKitManager.evmKitWrapper
        if (evmKitWrapper?.evmKit?.receiveAddress == null) {
            navController.popBackStack(R.id.nodeListFragment, true)
            return
        }

        // From API 33 the typed getParcelable is used; older versions use the deprecated call and
        // a safe cast, so a missing or wrong-typed "input" gives null.
        val input = navController.currentBackStackEntry?.arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("input", SafeFourProposalModule.Input::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("input") as? SafeFourProposalModule.Input
            }
        }
        // With no input or no wallet, the screen draws nothing and stays in place.
        val wallet = input?.wallet ?: return

        // The factory passes the wallet into the view model, which is kept by the fragment across
        // recompositions.
        val viewModel by viewModels<SafeFourProposalViewModel> {
            SafeFourProposalModule.Factory(wallet)
        }
        TabScreen(navController, viewModel)
    }
}

@Composable
fun TabScreen(
    navController: NavController,
    viewModel: SafeFourProposalViewModel,
) {
    val tabs = viewModel.tabs
    // The pager gets one page per entry in viewModel.tabs.
    val pagerState = rememberPagerState {
        tabs.size
    }
    val coroutineScope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier.background(ComposeAppTheme.colors.tyler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val title = stringResource(R.string.Safe_Four_Proposal_Title)
        // The create button is enabled only when uiState.createProposalEnable is true, and it
        // passes the view model's wallet to createProposalFragment.
        AppBar(
            title,
            menuItems = listOf(

                MenuItem(
                    title = TranslatableString.ResString(R.string.Safe_Four_Proposal_Create_Button),
                    enabled = viewModel.uiState.createProposalEnable,
                    onClick = {
                        navController.slideFromBottom(
                            R.id.createProposalFragment,
                            viewModel.wallet
                        )
                    }
                )
            ),
            navigationIcon = {
                HsBackButton(onClick = {
                    navController.navigateUp()
                })
            },
        )

        HintView(R.string.Safe_Four_Proposal_Hint)

        // The highlighted tab follows the pager's current page, so a swipe also moves the
        // selection.
        val selectedTabIndex = pagerState.currentPage

        Tabs(
            tabs.mapIndexed { index, tab ->
                TabItem(
                    stringResource(tab.titleResId),
                    index == selectedTabIndex,
                    tab
                )
            },
            onClick = { tab ->
                coroutineScope.launch {
                    // The enum ordinal is used as the page index, so viewModel.tabs must list the
                    // tabs in their declaration order.
                    pagerState.scrollToPage(tab.ordinal)
                }
            }
        )
        Spacer(modifier = Modifier.height(2.dp))

        // Each text change goes to searchByQuery, and cancel clears the query in the view model.
        SearchBar(
            stringResource(R.string.Proposal_Search),
            focusRequester = focusRequester,
            onCancel = {
                viewModel.clearQuery()
            },
            onValueChange = {
                viewModel.searchByQuery(it)
            }
        )
        Spacer(modifier = Modifier.height(2.dp))

        HorizontalPager(state = pagerState) { page ->
            when (tabs[page]) {
                SafeFourProposalModule.Tab.AllProposal -> {
                    // This runs every time the page is composed, marking the all-proposals list
                    // (0) as the one in view.
                    viewModel.setCurrentScreen(0)
                    SafeFourProposalScreen(
                        viewModel,
                        navController = navController
                    )
                }
                SafeFourProposalModule.Tab.MineProposal -> {
                    // The same view model and screen are reused for the user's proposals, marked
                    // with 1 and drawn with isMine set.
                    viewModel.setCurrentScreen(1)
                    SafeFourProposalScreen(
                        viewModel,
                        navController = navController,
                        isMine = true
                    )
                }
            }
        }
    }
}
