/*
 * Lets the user add liquidity. The user picks two tokens from tabs and types the first amount,
 * then either types the second when no pool exists or sees it derived from the pool's reserves.
 * The fragment builds an AddLiquidityViewModel from the liquidity service and asks it to refresh
 * once the content is composed; everything drawn comes from the view model's single uiState. A
 * token whose allowance is too low gets its own approve button. Proceed goes to the confirmation
 * with the ready input, which exists only when both amounts are valid and approved.
 */
package io.taldano.bankwallet.modules.swap.liquidity.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.swap.liquidity.allowance.SwapPendingAllowanceState
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityListModule
import io.taldano.bankwallet.modules.swap.liquidity.list.ui.coinAmount
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.FormsInput
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs
import java.math.BigDecimal

/** Chooses a pair's two tokens and their amounts, approves the router for them, and goes on to the confirmation. */
class AddLiquidityFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val viewModel by viewModels<AddLiquidityViewModel> {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = AddLiquidityViewModel(LiquidityListModule.service()) as T
            }
        }
        // LaunchedEffect keyed on Unit runs each time this content enters composition and loads
        // the tokens, balances, allowances and reserves; without it the wallet list stays empty
        // and no tabs are drawn.
        LaunchedEffect(Unit) { viewModel.refresh() }
        AddLiquidityScreen(viewModel, navController)
    }
}

@Composable
private fun AddLiquidityScreen(viewModel: AddLiquidityViewModel, navController: NavController) {
    val state = viewModel.uiState
    Column(Modifier.fillMaxSize().background(ComposeAppTheme.colors.tyler).verticalScroll(rememberScrollState())) {
        AppBar(
            title = stringResource(R.string.Liquidity_Add),
            navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) },
        )
        // Tab indexes are positions in state.wallets, the same indexes the view model uses to pick
        // walletA and walletB.
        TokenSide(state.wallets, state.walletA, state.balanceA, viewModel::onSelectA)
        // The first amount's field appears only once a first token is known; text that does not
        // parse as a number clears amount A in the view model.
        state.walletA?.let { FormsInput(hint = stringResource(R.string.Liquidity_Add_Amount, it.coin.code), singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), onValueChange = viewModel::onChangeAmountA) }
        TokenSide(state.wallets, state.walletB, state.balanceB, viewModel::onSelectB)
        val walletB = state.walletB
        val reserves = state.reserves
        if (walletB != null && state.walletA != null) {
            // No reserves means no pair exists yet, so both amounts are typed, and together they
            // set the new pool's price.
            if (reserves == null) {
                Note(stringResource(R.string.Liquidity_Add_New_Pool))
                FormsInput(hint = stringResource(R.string.Liquidity_Add_Amount, walletB.coin.code), singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), onValueChange = viewModel::onChangeAmountB)
            } else {
                // With a pair, the second amount is not typed: the view model derives it from
                // amount A and these reserves and shows it below as the paired amount.
                Note(stringResource(R.string.Liquidity_Add_Pool, coinAmount(reserves.first, state.walletA.coin.code),
                    coinAmount(reserves.second, walletB.coin.code)))
                state.amountB?.let { Note(stringResource(R.string.Liquidity_Add_Paired, coinAmount(it, walletB.coin.code))) }
            }
        }
        // Only one caution shows at a time: same token, zero amount or insufficient balance,
        // otherwise the last chain or send error.
        state.caution?.let { Text(it, Modifier.padding(16.dp), color = ComposeAppTheme.colors.redD, style = ComposeAppTheme.typography.caption) }
        // Each token gets its own approve button, and it shows only when that token's allowance
        // falls short of its amount.
        Approve(viewModel, state.walletA, state.allowanceA, state.amountA)
        Approve(viewModel, walletB, state.allowanceB, state.amountB)
        // Proceed is enabled only when the view model has built an input, which needs no caution
        // and both allowances approved; the click passes that input to the confirmation
        // destination.
        ButtonPrimaryYellow(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            title = stringResource(R.string.Send_DialogProceed),
            onClick = { state.input?.let { navController.slideFromRight(R.id.addLiquidityConfirmationFragment, it) } },
            enabled = state.input != null,
        )
    }
}

@Composable
private fun TokenSide(wallets: List<Wallet>, selected: Wallet?, balance: BigDecimal?, onSelect: (Int) -> Unit) {
    // Until the wallets are loaded nothing is drawn here, the balance note included.
    if (wallets.isEmpty()) return
    Tabs(wallets.mapIndexed { index, wallet -> TabItem(wallet.coin.code, wallet == selected, index) }, onClick = onSelect)
    if (selected != null && balance != null) Note(stringResource(R.string.SAFE4_Swap_Balance, coinAmount(balance, selected.coin.code)))
}

@Composable
private fun Approve(viewModel: AddLiquidityViewModel, wallet: Wallet?, state: SwapPendingAllowanceState, amount: BigDecimal?) {
    // The button shows only for a selected token with an amount whose allowance state is Revoked
    // or reports loading; every other state hides it.
    if (wallet == null || amount == null || (state != SwapPendingAllowanceState.Revoked && !state.loading())) return
    // While loading, the title switches to the approving text and the button is disabled, so the
    // same approval cannot be sent again from it.
    ButtonPrimaryYellow(
        modifier = Modifier.fillMaxWidth().padding(16.dp, 4.dp),
        title = stringResource(if (state.loading()) R.string.Liquidity_Approving else R.string.Liquidity_Approve, wallet.coin.code),
        onClick = { viewModel.approve(wallet, amount) },
        enabled = !state.loading(),
    )
}

@Composable
private fun Note(text: String) {
    Text(text, Modifier.padding(16.dp, 4.dp), color = ComposeAppTheme.colors.grey, style = ComposeAppTheme.typography.subhead2)
}
