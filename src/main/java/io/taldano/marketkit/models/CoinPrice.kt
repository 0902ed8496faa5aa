/*
 * A coin's price in one currency at a timestamp, with optional 24h and 1d changes.
 */
package io.taldano.marketkit.models

import java.math.BigDecimal

data class CoinPrice(
    val coinUid: String,
    val currencyCode: String,
    val value: BigDecimal,
    val diff24h: BigDecimal?,
    val diff1d: BigDecimal?,
    val timestamp: Long,
)
