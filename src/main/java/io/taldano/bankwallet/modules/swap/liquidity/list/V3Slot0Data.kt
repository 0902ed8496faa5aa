/*
 * Immutable pair of BigInteger values: sqrtPriceX96 and tick.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list

import java.math.BigInteger

data class V3Slot0Data(val sqrtPriceX96: BigInteger, val tick: BigInteger)
