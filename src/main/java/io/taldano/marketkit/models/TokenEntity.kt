/*
 * Stored token row; MarketKit.token matches it by blockchainUid, type and reference.
 */
package io.taldano.marketkit.models

data class TokenEntity(
    val coinUid: String,
    val blockchainUid: String,
    val type: String,
    val decimals: Int?,
    val reference: String,
)
