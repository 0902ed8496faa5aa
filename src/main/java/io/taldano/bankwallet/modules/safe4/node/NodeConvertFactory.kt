package io.taldano.bankwallet.modules.safe4.node

import io.taldano.bankwallet.core.HSCaution
import io.taldano.bankwallet.ui.compose.TranslatableString
import java.math.BigDecimal
import java.math.BigInteger

object NodeConvertFactory {
    /** An amount in wei as SAFE. */
    fun valueConvert(value: BigInteger): BigDecimal = BigDecimal(value).movePointLeft(18)

    /** An amount in wei as text in SAFE. */
    fun formatSafe(value: BigInteger): String = "${valueConvert(value).stripTrailingZeros().toPlainString()} SAFE"

    fun createCaution(e: Exception) = HSCaution(TranslatableString.PlainString(e.message ?: e.javaClass.simpleName))
}
