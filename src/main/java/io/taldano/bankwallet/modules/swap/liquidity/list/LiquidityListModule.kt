package io.taldano.bankwallet.modules.swap.liquidity.list

import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.abs

// Unscaled integer value rescaled to the given number of decimals; surplus digits are truncated.
fun BigDecimal.scaleUp(scale: Int): BigInteger {
    // Example: 1.5 (unscaled 15, scale 1) to scale 3 gives 1500; 1.2345 to scale 2 gives 123.
    val delta = scale - this.scale()
    return if (delta >= 0) unscaledValue() * BigInteger.TEN.pow(delta)
    else unscaledValue() / BigInteger.TEN.pow(abs(delta))
}
