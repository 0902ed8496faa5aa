package io.taldano.ethereumkit.contracts.safe4

import io.github.novacrypto.base58.Base58
import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Utf8String
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/**
 * What the SAFE4 chain records for one SAFE3 address: the [amounts] in wei of its parts (available,
 * locked, master node, in that order) and whether each part was [redeemed].
 */
data class Safe3Record(val amounts: List<BigInteger>, val redeemed: List<Boolean>) {
    /** The parts that hold an amount and are not redeemed yet. */
    val toRedeem: List<Int>
        get() = amounts.indices.filter { amounts[it].signum() > 0 && !redeemed[it] }
}

/**
 * A key of the legacy SAFE3 chain: read from WIF (version 0xcc, compressed), its address is the
 * Base58Check of version 0x4c and the HASH160 of the compressed public key.
 */
class Safe3Key(private val keyPair: ECKeyPair) {
    val address: String =
        checked(byteArrayOf(0x4c) + Hash.sha256hash160(Sign.publicPointFromPrivate(keyPair.privateKey).getEncoded(true)))

    val wif: String
        get() = checked(byteArrayOf(0xcc.toByte()) + Numeric.toBytesPadded(keyPair.privateKey, 32) + 1.toByte())

    /** Signs the 20 bytes of [target], the SAFE4 address the SAFE3 amounts go to: r, s and v. */
    fun sign(target: Address): ByteArray =
        Sign.signMessage(Numeric.hexStringToByteArray(target.hex), keyPair).let { it.r + it.s + it.v }

    companion object {
        /** The key of a WIF text, or null when the text is not one. */
        fun fromWif(text: String): Safe3Key? {
            val bytes = runCatching { Base58.base58Decode(text) }.getOrNull()?.takeIf { it.size == 38 } ?: return null
            val payload = bytes.copyOfRange(0, 34)
            if (!checksum(payload).contentEquals(bytes.copyOfRange(34, 38)) || payload[0] != 0xcc.toByte() || payload[33] != 1.toByte()) return null
            return Safe3Key(ECKeyPair.create(payload.copyOfRange(1, 33)))
        }

        private fun checked(payload: ByteArray) = Base58.base58Encode(payload + checksum(payload))
        private fun checksum(payload: ByteArray) = Hash.sha256(Hash.sha256(payload)).copyOfRange(0, 4)
    }
}

/** The SAFE3 redeem contract: the SAFE3 records by address, and the calls that move them to SAFE4. */
object Safe3Redeem : Safe4Contract(Address("0x0000000000000000000000000000000000001090")) {
    private val redeems = listOf("redeemAvailable", "redeemLocked", "redeemMasterNode")

    fun getInfo(kit: EthereumKit, safe3Address: String): Safe3Record {
        val bool = object : TypeReference<Bool>() {}
        val values = call(kit, "getInfo", listOf(Utf8String(safe3Address)), uint() + uint() + uint() + listOf(bool, bool, bool))
            .map { it.value }
        return Safe3Record(values.take(3).map { it as BigInteger }, values.drop(3).map { it as Boolean })
    }

    /** The call data that redeems [part] of a record to [target], with the SAFE3 key's [signature] over it. */
    fun redeemData(part: Int, signature: ByteArray, target: Address): String =
        encode(redeems[part], DynamicBytes(signature), AbiAddress(target.hex))
}
