package io.taldano.ethereumkit.contracts

import org.web3j.crypto.Hash

object ContractMethodHelper {
    /** The 4-byte selector: the first bytes of the Keccak-256 hash of the signature. */
    fun getMethodId(methodSignature: String): ByteArray =
        Hash.sha3(methodSignature.toByteArray()).copyOfRange(0, 4)
}
