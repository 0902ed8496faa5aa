package io.taldano.bankwallet.modules.safe4.safeprice

/** One SRC20 token's USD price and its 24-hour change in percent, as the SAFE4 API serves them. */
data class MarketPrice(
    val address: String,
    val name: String,
    val symbol: String,
    val price: String,
    val change: String,
)
