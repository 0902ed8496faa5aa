/*
 * Builds the start screen in Compose from the active wallets. MainFragment picks the first
 * SafeFour wallet and hands it to MainScreen. With no such wallet, MainScreen shows only a restore
 * row; otherwise it shows the account's name, receive address and balance, followed by a column of
 * MainRow entries that open the SAFE4 feature screens. The balance and the swap token load off the
 * main thread through produceState and appear only once they arrive.
 */
package io.taldano.bankwallet.modules.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.BuildConfig
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.NodeType
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule
import io.taldano.bankwallet.modules.safe4.node.safe3.RedeemSafe3Module
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule
import io.taldano.bankwallet.modules.safe4.swap.SAFE4SwapFragment
import io.taldano.bankwallet.modules.safe4.swap.Safe4SwapModule
import io.taldano.bankwallet.modules.safe4.node.reward.SafeFourRewardModule
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawModule
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.marketkit.models.BlockchainType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger

/** The start screen: the SAFE4 wallet, or the way to restore one, and one row per SAFE4 feature. */
class MainFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        // Collected as state, so adding or removing wallets recomposes the screen; any SafeFour
        // wallet after the first is ignored.
        val wallets by App.walletManager.activeWalletsFlow.collectAsState()
        MainScreen(navController, wallets.firstOrNull { it.token.blockchain.type == BlockchainType.SafeFour })
    }
}

@Composable
fun MainScreen(navController: NavController, wallet: Wallet?) {
    // Scrolling comes before padding, so the 16dp inset scrolls with the content.
    Column(Modifier.fillMaxSize().background(ComposeAppTheme.colors.tyler).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.App_Name), color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.headline1)
        Text(stringResource(R.string.App_Version, BuildConfig.VERSION_NAME), color = ComposeAppTheme.colors.grey,
            style = ComposeAppTheme.typography.caption)
        if (wallet == null) {
            MainRow(stringResource(R.string.Main_RestoreWallet)) { navController.slideFromRight(R.id.restoreSelectWalletFragment) }
        } else {
            // Looked up once per account and kept across recompositions; it is null while no
            // SafeFour kit wrapper exists, and every use below allows for that.
            val evmKit = remember(wallet.account) {
                App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper?.evmKit
            }
            // Starts null and is set when the IO read returns; a failed read or a null kit leaves
            // it null, so no balance line is shown. The producer restarts when evmKit changes.
            val balance by produceState<BigInteger?>(null, evmKit) {
                value = withContext(Dispatchers.IO) { runCatching { evmKit?.balance }.getOrNull() }
            }
            // An empty address is shown when there is no kit.
            val address = evmKit?.receiveAddress?.hex.orEmpty()
            Text(wallet.account.name, Modifier.padding(top = 16.dp), color = ComposeAppTheme.colors.leah,
                style = ComposeAppTheme.typography.headline2)
            Text(stringResource(R.string.Main_Address, address), color = ComposeAppTheme.colors.grey,
                style = ComposeAppTheme.typography.subhead2)
            balance?.let {
                // The raw integer is read as having 18 decimals, so 1500000000000000000 becomes
                // 1.5; stripTrailingZeros and toPlainString drop trailing zeros without switching
                // to exponent notation.
                Text(stringResource(R.string.Main_Balance, BigDecimal(it).movePointLeft(18).stripTrailingZeros().toPlainString()),
                    color = ComposeAppTheme.colors.leah, style = ComposeAppTheme.typography.subhead2)
            }
            MainRow(stringResource(R.string.Main_SuperNodes)) {
                // Both node rows open the same list screen and differ only in title and NodeType
                // ordinal.
                navController.slideFromRight(R.id.nodeListFragment,
                    SafeFourModule.Input(R.string.Safe_Four_Super_Node, NodeType.SuperNode.ordinal, wallet))
            }
            MainRow(stringResource(R.string.Main_MasterNodes)) {
                navController.slideFromRight(R.id.nodeListFragment,
                    SafeFourModule.Input(R.string.Safe_Four_Master_Node, NodeType.MasterNode.ordinal, wallet))
            }
            // Two DApp entries: the Compose DApp screen and the category list of DAppFragment.
            MainRow(stringResource(R.string.DApp_Title)) { navController.slideFromRight(R.id.dAppComposeFragment) }
            MainRow(stringResource(R.string.Main_DAppCategories)) { navController.slideFromRight(R.id.dAppFragment) }
            MainRow(stringResource(R.string.Main_MoreAddresses)) { navController.slideFromRight(R.id.moreAddressFragment) }
            MainRow(stringResource(R.string.Redeem_Safe3_Title)) {
                navController.slideFromRight(R.id.redeemSafe3SelectFragment, RedeemSafe3Module.Input(wallet, null))
            }
            MainRow(stringResource(R.string.Safe_Four_Proposal_Title)) {
                navController.slideFromRight(R.id.proposalFragment, SafeFourProposalModule.Input(wallet))
            }
            MainRow(stringResource(R.string.Main_SRC20Prices)) { navController.slideFromRight(R.id.priceFragment) }
            MainRow(stringResource(R.string.Main_SRC20Tokens)) { navController.slideFromRight(R.id.src20ManagerFragment) }
            MainRow(stringResource(R.string.Main_LineLock)) {
                navController.slideFromRight(R.id.sendSafe4LockFragment, SafeFourModule.LineLockInput(wallet))
            }
            MainRow(stringResource(R.string.Main_LineLockRecords)) {
                navController.slideFromRight(R.id.lineLockInfoFragment, SafeFourModule.LineLockInput(wallet))
            }
            // Looked up on IO in the market kit by Safe4SwapModule.safeSrc20Query and wrapped in a
            // Wallet of the same account; the swap row appears only when that token is found.
            val src20Wallet by produceState<Wallet?>(null, wallet) {
                value = withContext(Dispatchers.IO) { App.marketKit.token(Safe4SwapModule.safeSrc20Query)?.let { Wallet(it, wallet.account) } }
            }
            src20Wallet?.let { token ->
                MainRow(stringResource(R.string.Main_Swap)) {
                    navController.slideFromRight(R.id.safe4SwapFragment, SAFE4SwapFragment.Input(wallet, token))
                }
            }
            MainRow(stringResource(R.string.Safe_Four_Node_Reward)) {
                navController.slideFromRight(R.id.safe4RewardFragment, SafeFourRewardModule.Input(wallet))
            }
            // The two withdraw rows open one screen: the super node row passes true in
            // WithdrawModule.Input and the master node row passes false.
            MainRow(stringResource(R.string.SAFE4_Withdraw_Super_Node)) {
                navController.slideFromRight(R.id.safe4WithdrawFragment, WithdrawModule.Input(wallet, true))
            }
            MainRow(stringResource(R.string.SAFE4_Withdraw_Master_Node)) {
                navController.slideFromRight(R.id.safe4WithdrawFragment, WithdrawModule.Input(wallet, false))
            }
            // The remaining withdraw-related screens also receive WithdrawModule.Input with false.
            MainRow(stringResource(R.string.Safe_Four_Lock)) {
                navController.slideFromRight(R.id.safe4LockedInfoFragment, WithdrawModule.Input(wallet, false))
            }
            MainRow(stringResource(R.string.SAFE4_Withdraw_Vote)) {
                navController.slideFromRight(R.id.safe4WithdrawVoteFragment, WithdrawModule.Input(wallet, false))
            }
            MainRow(stringResource(R.string.SAFE4_Withdraw_Proposal)) {
                navController.slideFromRight(R.id.safe4WithdrawAvailableFragment, WithdrawModule.Input(wallet, false))
            }
            MainRow(stringResource(R.string.liquidity_title)) { navController.slideFromRight(R.id.listLiquidity) }
        }
    }
}

@Composable
private fun MainRow(title: String, onClick: () -> Unit) {
    // The top padding comes before the background, which leaves a 12dp gap above each tile. The
    // inner padding comes after clickable, so the whole 16dp-inset tile responds to taps.
    Text(title, Modifier.fillMaxWidth().padding(top = 12.dp).background(ComposeAppTheme.colors.lawrence)
        .clickable(onClick = onClick).padding(16.dp), color = ComposeAppTheme.colors.leah,
        style = ComposeAppTheme.typography.body)
}
