/*
 * Wraps a single value of any type in an immutable, covariant holder.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list

data class DeemedValue<out T>(val value: T)
