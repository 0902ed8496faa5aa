package io.taldano.ethereumkit.core

import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials

/** Keys of an account: BIP44 m/44'/60'/0'/0/0 from the BIP39 seed. */
object Signer {
    private val path = intArrayOf(
        44 or Bip32ECKeyPair.HARDENED_BIT, 60 or Bip32ECKeyPair.HARDENED_BIT, 0 or Bip32ECKeyPair.HARDENED_BIT, 0, 0
    )

    fun credentials(seed: ByteArray): Credentials =
        Credentials.create(Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), path))
}
