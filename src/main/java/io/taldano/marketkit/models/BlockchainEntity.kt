/*
 * Stored blockchain row; MarketKit.token matches it by uid and reads its name and eip3091url.
 */
package io.taldano.marketkit.models

data class BlockchainEntity(
    val uid: String,
    val name: String,
    val eip3091url: String?,
)
