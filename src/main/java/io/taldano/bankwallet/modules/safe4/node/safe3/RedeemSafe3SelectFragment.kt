/*
 * Shows a screen for redeeming SAFE3 holdings, split into two swipeable tabs. The fragment reads a
 * parceled input from the navigation arguments and passes its wallet and optional SAFE3 source
 * wallet, together with a fragment-scoped selection view model, to RedeemSafe3SelectScreen. That
 * screen draws the app bar and TabScreen. The app bar's syncing indicator reads the selection view
 * model's state, and the tab pages write to it through updateSyncStatus. The second tab only shows
 * its content when a source wallet exists and its adapter reports Synced; otherwise a toast
 * appears and the pager jumps back to the first page.
 */
package io.taldano.bankwallet.modules.safe4.node.safe3

import android.os.Build
import android.os.Parcelable
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.AdapterState
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.core.providers.Translator
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.balance.BalanceAdapterRepository
import io.taldano.bankwallet.modules.balance.BalanceCache
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import io.taldano.marketkit.models.BlockchainType
import kotlinx.coroutines.launch

class RedeemSafe3SelectFragment : BaseComposeFragment() {
    /**
     * Scoped to the fragment, so one instance is kept across recompositions and shared by the app
     * bar and both pager pages.
     */
    private val viewModelSelect by viewModels<RedeemSafe3SelectViewModel>()

    @Composable
    override fun GetContent(navController: NavController) {
        val args = navController.currentBackStackEntry?.arguments
        // From API 33 the typed overload is used; older versions use the untyped call with a safe
        // cast. If the argument is missing or of another type, input is null and the function
        // returns without drawing anything.
        val input = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args?.getParcelable("input", RedeemSafe3Module.Input::class.java)
        } else {
            args?.getParcelable<Parcelable>("input") as? RedeemSafe3Module.Input
        } ?: return
        RedeemSafe3SelectScreen(navController, viewModelSelect, input.wallet, input.safe3Wallet)
    }
}

@Composable
fun RedeemSafe3SelectScreen(
    navController: NavController,
    viewModelSelect: RedeemSafe3SelectViewModel,
    wallet: Wallet,
    safe3Wallet: Wallet?,
) {
    Column(
        modifier = Modifier.background(ComposeAppTheme.colors.tyler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(16.dp))
        // The syncing flag shown here is set by the tab pages, not by the bar itself.
        AppBar(
            title = stringResource(R.string.Redeem_Safe3_Title),
            navigationIcon = {
                HsBackButton {
                    navController.navigateUp()
                }
            },
            syncing = viewModelSelect.uiState.syncing
        )
        TabScreen(navController, viewModelSelect, wallet, safe3Wallet)
    }
}

@Composable
fun TabScreen(
    navController: NavController,
    viewModelSelect: RedeemSafe3SelectViewModel,
    wallet: Wallet,
    safe3Wallet: Wallet?
) {
    // Each tab is a pair: the first value is the page index passed to scrollToPage, the second a
    // string resource id for the label.
    val tabs = viewModelSelect.tabs
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val coroutineScope = rememberCoroutineScope()
    // The selected tab follows the pager's current page, so swiping and tapping keep the tab row
    // in step.
    val selectedTabValue = tabs[pagerState.currentPage]
    val items = tabs.map {
        TabItem(stringResource(it.second), it == selectedTabValue, it)
    }
    Tabs(tabs = items, onClick = { selectedTab ->
        coroutineScope.launch {
            // scrollToPage suspends, so it runs in the remembered composition scope; it jumps to
            // the page without animating.
            pagerState.scrollToPage(selectedTab.first)
        }
    })
    Spacer(Modifier.height(2.dp))

    HorizontalPager(state = pagerState) { page ->
        when (page) {
            0 -> {
                val viewModel: RedeemSafe3ViewModel =
                    viewModel(factory = RedeemSafe3Module.Factory(wallet))
                RedeemSafe3Screen(viewModel, navController)
                // Runs on every composition of page 0 and clears the syncing flag set by the
                // second page.
                viewModelSelect.updateSyncStatus(false)
            }

            1 -> {
                // Walks all active wallets and keeps the last one on the Safe blockchain with the
                // coin uid "safe-coin", or null if none match.
                fun App.Companion.getSafe3SourceWallet(): Wallet? {
                    var wallet: Wallet? = null
                    walletManager.activeWallets.forEach {
                        if (it.token.blockchain.type is BlockchainType.Safe && it.coin.uid == "safe-coin") {
                            wallet = it
                        }
                    }
                    return wallet;
                }
                // A wallet passed in through the input takes precedence; the active-wallet lookup
                // is only a fallback.
                val srcWalletObj = safe3Wallet ?: App.getSafe3SourceWallet()

                // 先判斷srcWalletObj是否存在, 若不存在, 則提示用戶創建SAFE3錢包, 若存在, 則判斷srcWalletObj是否已同步, 若未同步, 則提示用戶等待同步
                if (srcWalletObj == null) {
                    val msg = Translator.getString(R.string.Safe4_Wallet_Tips, "SAFE3")
                    Toast.makeText(
                        navController.context,
                        msg,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Runs during composition, so each time page 1 composes without a source
                    // wallet the toast is shown and the pager is sent back to page 0.
                    coroutineScope.launch {
                        pagerState.scrollToPage(0)
                    }
                } else {
                    // A new repository is built on each composition of this branch and is used
                    // only to read the source wallet's adapter state.
                    val adapterRepository = BalanceAdapterRepository(
                        App.adapterManager,
                        BalanceCache(App.appDatabase.enabledWalletsCacheDao())
                    )
                    // Any adapter state other than Synced counts as syncing and blocks the local
                    // redeem screen.
                    val syncing = adapterRepository.state(srcWalletObj) !is AdapterState.Synced
                    if (syncing) {
                        Toast.makeText(
                            navController.context,
                            Translator.getString(R.string.Balance_Syncing),
                            Toast.LENGTH_SHORT
                        ).show()
                        coroutineScope.launch {
                            pagerState.scrollToPage(0)
                        }
                    } else {
                        // LocalFactory receives both the redeem target wallet and the resolved
                        // SAFE3 source wallet.
                        val viewModel: RedeemSafe3LocalViewModel =
                            viewModel(
                                factory = RedeemSafe3Module.LocalFactory(
                                    wallet,
                                    srcWalletObj
                                )
                            )
                        // The local screen reports its own syncing state through this callback,
                        // which drives the app bar indicator.
                        RedeemSafe3LocalScreen(viewModel) {
                            viewModelSelect.updateSyncStatus(it)
                        }
                    }

                }
            }
        }
    }
}
