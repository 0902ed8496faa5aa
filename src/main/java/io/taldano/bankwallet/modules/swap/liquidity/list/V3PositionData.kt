/*
 * Holds one V3 liquidity position: its token id, token pair, fee, tick range, liquidity and owed
 * token amounts.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list

import java.math.BigInteger

data class V3PositionData(
    val tokenId: BigInteger,
    val token0Address: String,
    val token1Address: String,
    val fee: BigInteger,
    val tickLower: BigInteger,
    val tickUpper: BigInteger,
    val liquidity: BigInteger,
    val tokensOwed0: BigInteger,
    val tokensOwed1: BigInteger
)
