package io.taldano.bankwallet.entities

/** An address as the user entered or chose it. */
data class Address(val hex: String)
