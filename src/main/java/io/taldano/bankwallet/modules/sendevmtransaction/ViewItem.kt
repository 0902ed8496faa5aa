/*
 * Rows that a transaction confirmation can show, as a closed set of cases, so code that draws them
 * can match every kind exhaustively.
 */
package io.taldano.bankwallet.modules.sendevmtransaction

import io.taldano.bankwallet.modules.swap.liquidity.send.LiquidityAmountValues
import io.taldano.bankwallet.modules.swap.liquidity.send.LiquidityValueType
import io.taldano.marketkit.models.Token

/** One row of a transaction's confirmation. */
sealed class ViewItem {
    class Subhead(val title: String, val value: String) : ViewItem()
    class Value(val title: String, val value: String, val type: LiquidityValueType) : ViewItem()
    /**
     * Amount, NftAmount and AmountMulti carry LiquidityAmountValues; AmountMulti puts several of
     * them in one row.
     */
    class Amount(val amountValues: LiquidityAmountValues, val type: LiquidityValueType) : ViewItem()
    class AmountMulti(val amounts: List<LiquidityAmountValues>, val type: LiquidityValueType) : ViewItem()
    class NftAmount(val amountValues: LiquidityAmountValues, val type: LiquidityValueType) : ViewItem()
    class Address(val title: String, val address: String) : ViewItem()
    class Input(val value: String) : ViewItem()
    class TokenItem(val token: Token) : ViewItem()
}
