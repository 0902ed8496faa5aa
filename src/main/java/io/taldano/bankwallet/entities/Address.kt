package io.taldano.bankwallet.entities

/** An address the user entered. */
data class Address(val hex: String)
