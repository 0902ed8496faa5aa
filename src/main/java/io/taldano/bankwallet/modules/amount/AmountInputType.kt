package io.taldano.bankwallet.modules.amount

/** Whether an amount is entered in the coin or in the fiat currency. */
enum class AmountInputType { COIN, CURRENCY }
