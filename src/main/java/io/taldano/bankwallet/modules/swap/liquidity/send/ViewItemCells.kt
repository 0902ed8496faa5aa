/*
 * Draws each kind of transaction ViewItem as one Cell row. Each row has a grey title filling the
 * free width and a value on the right, coloured by the item's LiquidityValueType or in leah when
 * the kind has no type. Amount and NFT rows use the fiat text as the title, or an empty title when
 * it is null. AmountMulti draws one row per amount, all in the item's single colour.
 */
package io.taldano.bankwallet.modules.swap.liquidity.send

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.taldano.bankwallet.modules.sendevmtransaction.ViewItem
import io.taldano.bankwallet.ui.compose.ComposeAppTheme

@Composable
fun Subhead(item: ViewItem.Subhead) {
    Cell(item.title, item.value, ComposeAppTheme.colors.leah)
}

@Composable
fun TitleValue(item: ViewItem.Value) {
    Cell(item.title, item.value, color(item.type))
}

@Composable
fun Amount(item: ViewItem.Amount) {
    Cell(item.amountValues.fiatAmount ?: "", item.amountValues.coinAmount, color(item.type))
}

@Composable
fun AmountMulti(item: ViewItem.AmountMulti) {
    item.amounts.forEach { Cell(it.fiatAmount ?: "", it.coinAmount, color(item.type)) }
}

@Composable
fun NftAmount(item: ViewItem.NftAmount) {
    Cell(item.amountValues.fiatAmount ?: "", item.amountValues.coinAmount, color(item.type))
}

/**
 * Only valueShort is drawn in the row.
 */
@Composable
fun TitleValueHex(title: String, valueShort: String, valueLong: String) {
    Cell(title, valueShort, ComposeAppTheme.colors.leah)
}

@Composable
fun Token(item: ViewItem.TokenItem) {
    // The row puts the coin code on the left and the coin name on the right.
    Cell(item.token.coin.code, item.token.coin.name, ComposeAppTheme.colors.leah)
}

@Composable
private fun color(type: LiquidityValueType): Color = when (type) {
    LiquidityValueType.Regular -> ComposeAppTheme.colors.leah
    LiquidityValueType.Disabled -> ComposeAppTheme.colors.grey
    LiquidityValueType.Outgoing -> ComposeAppTheme.colors.lucian
    LiquidityValueType.Incoming -> ComposeAppTheme.colors.remus
    LiquidityValueType.Warning -> ComposeAppTheme.colors.jacob
    LiquidityValueType.Forbidden -> ComposeAppTheme.colors.redD
}

@Composable
private fun Cell(title: String, value: String, color: Color) {
    // weight(1f) on the title pushes the value to the right edge and leaves the value its natural
    // width.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(title, Modifier.weight(1f), color = ComposeAppTheme.colors.grey, style = ComposeAppTheme.typography.subhead2)
        Text(value, color = color, style = ComposeAppTheme.typography.subhead1)
    }
}
