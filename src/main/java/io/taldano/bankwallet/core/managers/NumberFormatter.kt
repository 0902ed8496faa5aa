package io.taldano.bankwallet.core.managers

import java.math.BigDecimal
import java.math.RoundingMode

/** Formats amounts for the screens. */
class NumberFormatter {
    /** The amount with up to [maxDecimals] decimals and the coin's [code]. */
    fun formatCoinFull(value: BigDecimal, code: String, maxDecimals: Int): String =
        "${value.setScale(maxDecimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString()} $code"
}
