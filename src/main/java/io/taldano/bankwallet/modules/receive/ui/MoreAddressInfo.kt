package io.taldano.bankwallet.modules.receive.ui

/** One receive address of the account, with its private key and its balance as shown. */
data class MoreAddressInfo(val address: String, val privateKey: String, val balance: String)
