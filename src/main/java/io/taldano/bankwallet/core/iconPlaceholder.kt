package io.taldano.bankwallet.core

import io.taldano.bankwallet.R
import io.taldano.marketkit.models.Token

/** The icon shown for a token while (or instead of) its image. */
val Token.iconPlaceholder: Int
    get() = R.drawable.logo_safe_24
