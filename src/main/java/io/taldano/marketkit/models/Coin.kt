package io.taldano.marketkit.models

data class Coin(
    val uid: String,
    val name: String,
    val code: String,
    val marketCapRank: Int? = null,
    val coinGeckoId: String? = null,
    val image: String? = null,
)
