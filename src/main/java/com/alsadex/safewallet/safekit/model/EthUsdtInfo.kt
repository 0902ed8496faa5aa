/*
 * Immutable value holder for three amounts stored as strings and two Boolean flags, compared by
 * field values.
 */
package com.alsadex.safewallet.safekit.model

data class EthUsdtInfo(
    val price:String,
    val gas_price_gwei:String,
    val usdt_fee:String,
    val safe2eth:Boolean,
    val eth2safe:Boolean,
)
