package io.taldano.bankwallet.modules.swap.liquidity

import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.abs

// Turns the value into an integer with `scale` decimal places; extra fraction digits are cut off.
fun BigDecimal.scaleUp(scale: Int): BigInteger {
    // Example: 1.5 (unscaled 15, scale 1) to scale 3 gives offset 2, so 15 * 100 = 1500.
    val offset = scale - this.scale()
    // A negative offset divides, rounding toward zero: 1.2345 to scale 2 gives 12345 / 100 = 123.
    return when {
        offset >= 0 -> this.unscaledValue().multiply(BigInteger.TEN.pow(offset))
        else -> this.unscaledValue().divide(BigInteger.TEN.pow(abs(offset)))
    }
}
