package io.taldano.bankwallet.core

import io.taldano.marketkit.models.Token
import io.taldano.marketkit.models.TokenType

/** The standard of a token that is not its chain's coin, shown under its code. */
val Token.badge: String?
    get() = if (type is TokenType.Eip20) "SRC20" else null
