/*
 * Holds coin amount text plus optional fiat text, which may be null.
 */
package io.taldano.bankwallet.modules.swap.liquidity.send

data class LiquidityAmountValues(
    val coinAmount: String,
    val fiatAmount: String?
)
