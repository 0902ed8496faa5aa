/*
 * A stored wallet row: tokenQueryId and accountId are required, and every other field may be null.
 */
package io.taldano.bankwallet.entities

data class EnabledWallet(
    val tokenQueryId: String,
    val accountId: String,
    val walletOrder: Int?,
    val coinName: String?,
    val coinCode: String?,
    val coinDecimals: Int?,
    val coinImage: String?,
)
