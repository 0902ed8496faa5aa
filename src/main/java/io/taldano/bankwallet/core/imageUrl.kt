package io.taldano.bankwallet.core

import io.taldano.marketkit.models.Coin

/** The coin's image address, empty when it has none. */
val Coin.imageUrl: String
    get() = image ?: ""
