/*
 * Shows the position stored in the view model's tempItem, a row of percent tabs, the amounts that
 * percent would return, an optional caution and a Remove button. Tapping a tab calls
 * onSelectPercent, and on recomposition the screen reads the choice back from
 * uiState.selectPercent. The button passes tempIndex and the item to onClickButton, so the caller
 * carries out the removal. The caller must set tempItem before showing this screen, because
 * nothing at all is drawn while it is null.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.modules.swap.liquidity.list.ui.LiquidityItemContent
import io.taldano.bankwallet.modules.swap.liquidity.list.ui.coinAmount
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.AppBar
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import io.taldano.bankwallet.ui.compose.components.HsBackButton
import io.taldano.bankwallet.ui.compose.components.TabItem
import io.taldano.bankwallet.ui.compose.components.Tabs

/** The position chosen on the list: the percent of it to take out, what that gives back, and Remove. */
@Composable
fun RemoveLiquidityForAccount(
    navController: NavController,
    viewModel: LiquidityListViewModel,
    onClickButton: (Int, LiquidityViewItem) -> Unit
) {
    // The early return leaves the screen blank, with no app bar or back button, when no position
    // has been picked.
    val item = viewModel.tempItem ?: return
    val uiState = viewModel.uiState
    Column(Modifier.fillMaxSize().background(ComposeAppTheme.colors.tyler)) {
        AppBar(
            title = stringResource(R.string.liquidity_remove_title),
            navigationIcon = { HsBackButton(onClick = { navController.popBackStack() }) },
        )
        Column(Modifier.padding(16.dp)) {
            LiquidityItemContent(item)
        }
        // Each tab carries its percent as the value given back on click. The tab equal to
        // selectPercent is marked selected, so a value other than 25, 50, 75 or 100 highlights
        // none.
        Tabs(listOf(25, 50, 75, 100).map { TabItem("$it%", it == uiState.selectPercent, it) }, onClick = { viewModel.onSelectPercent(it) })
        // Turns the percent into a fraction, so 25 becomes 0.25 and an amountA of 10 shows as 2.5.
        // The amounts shown are the position's current amounts scaled by that fraction.
        val percent = uiState.selectPercent.toBigDecimal().movePointLeft(2)
        Text(stringResource(R.string.Liquidity_Remove_Receive, coinAmount(item.amountA * percent, item.walletA.coin.code),
            coinAmount(item.amountB * percent, item.walletB.coin.code)), Modifier.padding(16.dp),
            style = ComposeAppTheme.typography.body, color = ComposeAppTheme.colors.leah)
        // amountCaution is drawn in red under the receive line only when it is set.
        uiState.amountCaution?.let {
            Text(it.getString(), Modifier.padding(horizontal = 16.dp), style = ComposeAppTheme.typography.caption, color = ComposeAppTheme.colors.redD)
        }
        // The click identifies the position by tempIndex, its place in the list, along with the
        // item itself.
        ButtonPrimaryYellow(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            title = stringResource(R.string.Liquidity_Remove),
            onClick = { onClickButton(viewModel.tempIndex, item) }
        )
    }
}
