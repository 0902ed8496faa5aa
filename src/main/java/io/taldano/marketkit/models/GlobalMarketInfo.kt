/*
 * Market-wide cap and volume series for one currency and HsTimePeriod; DatabaseTypeConverters
 * stores the points list as JSON text.
 */
package io.taldano.marketkit.models

import java.math.BigDecimal

data class GlobalMarketInfo(
    val currencyCode: String,
    val timePeriod: HsTimePeriod,
    val points: List<GlobalMarketPoint>,
    val timestamp: Long,
)

data class GlobalMarketPoint(
    val timestamp: Long,
    val marketCap: BigDecimal,
    val volume24h: BigDecimal,
)

enum class HsTimePeriod {
    Day1, Week1, Week2, Month1, Month3, Month6, Year1, Year2, Year5
}
