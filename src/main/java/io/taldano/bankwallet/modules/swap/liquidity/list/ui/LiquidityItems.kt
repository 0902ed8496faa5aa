/*
 * Renders the wallet's liquidity positions as rounded cards, each filled by LiquidityItemContent,
 * and ends with a button that opens addLiquidityFragment. LiquidityItemContent also draws the
 * position on the remove screen, and coinAmount formats the amounts on the add-liquidity
 * confirmation. As a result, every amount in these screens is cut to four decimals the same way,
 * by display.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.slideFromRight
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityListViewModel
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityUiState
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityViewItem
import io.taldano.bankwallet.ui.compose.ComposeAppTheme
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryTransparent
import io.taldano.bankwallet.ui.compose.components.ButtonPrimaryYellow
import java.math.BigDecimal
import java.math.RoundingMode

/** The positions, each with what it is worth and its Remove button, and the way to add liquidity. */
@Composable
fun LiquidityItems(
    items: List<LiquidityViewItem>,
    viewModel: LiquidityListViewModel,
    navController: NavController,
    uiState: LiquidityUiState,
    removeCallback: (Int, LiquidityViewItem) -> Unit
) {
    LazyColumn {
        // The index given to removeCallback is the item's position in items, and the caller uses
        // it to find the position again.
        itemsIndexed(items) { index, item ->
            Column(Modifier.padding(16.dp, 8.dp).clip(RoundedCornerShape(12.dp)).background(ComposeAppTheme.colors.lawrence).padding(16.dp)) {
                LiquidityItemContent(item)
                ButtonPrimaryTransparent(title = stringResource(R.string.Liquidity_Remove), onClick = { removeCallback(index, item) })
            }
        }
        // The add button is the last lazy item, so it scrolls with the cards instead of staying
        // fixed on screen.
        item {
            ButtonPrimaryYellow(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                title = stringResource(R.string.Liquidity_Add),
                onClick = { navController.slideFromRight(R.id.addLiquidityFragment) }
            )
        }
    }
}

/** A position's pair, the amounts it is worth, and its pool share (V2) or NFT, fee and price range (V3). */
@Composable
fun LiquidityItemContent(item: LiquidityViewItem) {
    val codeA = item.walletA.coin.code
    val codeB = item.walletB.coin.code
    Text("$codeA/$codeB", style = ComposeAppTheme.typography.headline2, color = ComposeAppTheme.colors.leah)
    Text(coinAmount(item.amountA, codeA), style = ComposeAppTheme.typography.body, color = ComposeAppTheme.colors.leah)
    Text(coinAmount(item.amountB, codeB), style = ComposeAppTheme.typography.body, color = ComposeAppTheme.colors.leah)
    // For a V3 item this branch requires priceRange and fee to be set, and !! throws if either is
    // null. For a V2 item it requires poolShare in the same way.
    val details = if (item.isV3) {
        val (lower, upper) = item.priceRange!!
        // The fee is in hundredths of a basis point, so moving the point four places gives a
        // percent: 3000 becomes 0.3000, then "0.3". Prices are labelled as B per A, for example
        // "USDT/ETH".
        stringResource(R.string.Liquidity_V3_Details, item.tokenId.toString(), (item.fee!!.toBigDecimal().movePointLeft(4)).stripTrailingZeros()
            .toPlainString(), display(lower), display(upper), "$codeB/$codeA")
    } else {
        stringResource(R.string.Liquidity_V2_Details, display(item.poolShare!!))
    }
    Text(details, style = ComposeAppTheme.typography.subhead2, color = ComposeAppTheme.colors.grey)
}

/**
 * The amount is cut to four decimals and followed by the code: 1.23456 and "ETH" give "1.2345
 * ETH".
 */
fun coinAmount(amount: BigDecimal, code: String) = display(amount) + " " + code

/**
 * Truncates toward zero at four decimals, drops trailing zeros and avoids exponent form. For
 * example, 2.50009 becomes 2.5000 and then "2.5". For 100, setScale gives 100.0000 and
 * stripTrailingZeros gives 1E+2, which toPlainString turns back into "100".
 */
private fun display(value: BigDecimal): String = value.setScale(4, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
