/*
 * Talks to any SRC20 token contract whose address is given on each read. The reads go through a
 * private call that encodes the function, runs kit.call against the token and decodes the result.
 * The writes only return call data, which is meant to be sent to the token address; value goes
 * with it only for deposit. It is not a Safe4Contract because the address is not fixed.
 */
package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/** A token's metadata as its contract keeps it. */
data class SRC20Metadata(val whitePaperUrl: String, val orgName: String, val officialUrl: String, val description: String)

/** An SRC20 token contract at its own address: the reads the app calls and the data of its writes. */
object SRC20Token {
    /**
     * This is a fixed gas limit offered for sending the write data built here; nothing in this
     * object uses it.
     */
    val gasLimit: BigInteger = BigInteger.valueOf(100_000)

    /**
     * The supply is returned in the token's smallest units as a BigInteger.
     */
    fun totalSupply(kit: EthereumKit, token: Address): BigInteger =
        call(kit, token, "totalSupply", listOf(), listOf(object : TypeReference<Uint256>() {}))[0].value as BigInteger

    fun balanceOf(kit: EthereumKit, token: Address, owner: Address): BigInteger =
        call(kit, token, "balanceOf", listOf(AbiAddress(owner.hex)), listOf(object : TypeReference<Uint256>() {}))[0].value as BigInteger

    /**
     * This reads how much spender may still move from owner's balance; that amount is what approve
     * sets.
     */
    fun allowance(kit: EthereumKit, token: Address, owner: Address, spender: Address): BigInteger = call(kit, token, "allowance",
        listOf(AbiAddress(owner.hex), AbiAddress(spender.hex)), listOf(object : TypeReference<Uint256>() {}))[0].value as BigInteger

    /** approve(address,uint256): lets [spender] move [amount] of the sender's tokens. */
    fun approve(spender: Address, amount: BigInteger): String =
        FunctionEncoder.encode(Function("approve", listOf(AbiAddress(spender.hex), Uint256(amount)), listOf()))

    /**
     * This reads four strings that come back in the same field order that setMetadata encodes.
     */
    fun getMetadata(kit: EthereumKit, token: Address): SRC20Metadata {
        // List(4) makes four string references, so the decoder expects exactly four dynamic
        // strings.
        val values = call(kit, token, "getMetadata", listOf(), List(4) { object : TypeReference<Utf8String>() {} })
            .map { it.value as String }
        // The positions map to whitePaperUrl, orgName, officialUrl and description.
        return SRC20Metadata(values[0], values[1], values[2], values[3])
    }

    /**
     * This builds only the call data; whether the sender may mint is decided by the token
     * contract.
     */
    fun mint(to: Address, amount: BigInteger): String =
        FunctionEncoder.encode(Function("mint", listOf(AbiAddress(to.hex), Uint256(amount)), listOf()))

    fun burn(amount: BigInteger): String = FunctionEncoder.encode(Function("burn", listOf(Uint256(amount)), listOf()))

    /** deposit(): the SAFE sent with it becomes as many tokens of SAFE's 1:1 counterpart. */
    fun depositInput(): String = FunctionEncoder.encode(Function("deposit", listOf(), listOf()))

    /** withdraw(uint256): [amount] tokens of SAFE's counterpart back to SAFE. */
    fun withdrawInput(amount: BigInteger): String = FunctionEncoder.encode(Function("withdraw", listOf(Uint256(amount)), listOf()))

    /**
     * The strings are encoded in the same order that getMetadata decodes them, so one can be read
     * back as the other.
     */
    fun setMetadata(metadata: SRC20Metadata): String = FunctionEncoder.encode(Function("setMetadata",
        listOf(metadata.whitePaperUrl, metadata.orgName, metadata.officialUrl, metadata.description).map(::Utf8String), listOf()))

    /**
     * This follows the same steps as Safe4Contract.call but takes the contract address on each
     * call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun call(kit: EthereumKit, token: Address, name: String, inputs: List<Type<*>>, outputs: List<TypeReference<*>>): List<Type<*>> =
        FunctionReturnDecoder.decode(kit.call(token, FunctionEncoder.encode(Function(name, inputs, listOf()))),
            outputs as List<TypeReference<Type<*>>>)
}
