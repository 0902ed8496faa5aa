package io.taldano.bankwallet.entities

import java.math.BigDecimal

/** An amount in the fiat currency, e.g. the price of one coin. */
data class CurrencyValue(val value: BigDecimal)
