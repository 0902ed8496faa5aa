package io.taldano.bankwallet.modules.safe4.node

import java.math.BigDecimal
import java.math.BigInteger

object NodeCovertFactory {
    /** An amount in wei as SAFE. */
    fun valueConvert(value: BigInteger): BigDecimal = BigDecimal(value).movePointLeft(18)
}
