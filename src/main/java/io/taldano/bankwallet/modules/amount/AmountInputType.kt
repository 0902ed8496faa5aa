package io.taldano.bankwallet.modules.amount

enum class AmountInputType { COIN }
