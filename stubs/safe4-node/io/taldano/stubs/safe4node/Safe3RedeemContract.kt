// Part of the SAFE4 node stand-in (see Safe4NodeStub). Stands in for the SAFE3 redeem system contract:
// the SAFE3 records by SAFE3 address (amounts available, locked and master node, seeded from
// stubs/safe4-node/seed-safe3.json), and the redeem calls that move a part to a SAFE4 address once
// the SAFE3 key's signature over that address checks, marking the part redeemed.
package io.taldano.stubs.safe4node

import io.github.novacrypto.base58.Base58
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.io.File
import java.math.BigInteger

class Safe3RedeemContract(stub: Safe4NodeStub) : StubContract(stub) {
    private class Record(val amounts: List<BigInteger>, val redeemed: BooleanArray)

    private val records = stub.mapper.readTree(File("stubs/safe4-node/seed-safe3.json"))["records"].fields().asSequence()
        .associate { (address, json) ->
            address to Record(json["amounts"].map { Safe4NodeStub.safe(it.asText()) }, json["redeemed"].map { it.asBoolean() }.toBooleanArray())
        }
    private val redeems = listOf("redeemAvailable(bytes,address)", "redeemLocked(bytes,address)", "redeemMasterNode(bytes,address)")
        .map(Safe4NodeStub::selector)

    init {
        // The contract holds what is still to be redeemed.
        stub.balances[ADDRESS] = records.values.sumOf { record ->
            record.amounts.filterIndexed { part, _ -> !record.redeemed[part] }.sumOf { it }
        }
    }

    override fun call(selector: String, args: String, from: String): List<Type<*>> {
        require(selector == Safe4NodeStub.selector("getInfo(string)")) { "execution reverted" }
        val record = records[decode(args, object : TypeReference<Utf8String>() {})[0].value as String]
        return (record?.amounts ?: List(3) { BigInteger.ZERO }).map(::Uint256) + List(3) { Bool(record?.redeemed?.get(it) == true) }
    }

    override fun send(selector: String, args: String, from: String, value: BigInteger) {
        val part = redeems.indexOf(selector)
        require(part >= 0) { "execution reverted" }
        val (signature, target) = decode(args, object : TypeReference<DynamicBytes>() {}, object : TypeReference<Address>() {})
            .map { it.value }
        val record = records[signer(signature as ByteArray, target as String)]
            ?: throw IllegalArgumentException("execution reverted: no SAFE3 record for this key")
        require(!record.redeemed[part] && record.amounts[part].signum() > 0) { "execution reverted: nothing to redeem" }
        record.redeemed[part] = true
        stub.transfer(ADDRESS, target.lowercase(), record.amounts[part])
    }

    /** The SAFE3 address (Base58Check, version 0x4c) of the key that signed [target]'s 20 bytes. */
    private fun signer(signature: ByteArray, target: String): String {
        val key = Sign.signedMessageToKey(Numeric.hexStringToByteArray(target),
            Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64)))
        val payload = byteArrayOf(0x4c) +
            Hash.sha256hash160(CustomNamedCurves.getByName("secp256k1").curve.decodePoint(byteArrayOf(4) + Numeric.toBytesPadded(key, 64)).getEncoded(true))
        return Base58.base58Encode(payload + Hash.sha256(Hash.sha256(payload)).copyOfRange(0, 4))
    }

    @Suppress("UNCHECKED_CAST")
    private fun decode(args: String, vararg types: TypeReference<*>) =
        FunctionReturnDecoder.decode(args, types.toList() as List<TypeReference<Type<*>>>)

    companion object {
        const val ADDRESS = "0x0000000000000000000000000000000000001090"
    }
}
