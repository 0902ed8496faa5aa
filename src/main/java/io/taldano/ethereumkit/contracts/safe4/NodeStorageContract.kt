/*
 * Reads SAFE4 system contracts through eth_call and decodes the ABI results into Kotlin values.
 * Safe4Contract holds a fixed address: call encodes a function name with its inputs, hands the
 * data to kit.call, then decodes the hex result against the output type references that are passed
 * in; encode builds transaction data without sending anything. NodeStorageContract maps the
 * storage reads onto NodeRecord and NodeFounder, and two singletons apply it at the super and
 * master node storage addresses. SNVote reads votes and builds the data for vote transactions.
 * Each read blocks on the network, and each decoder indexes the results by position, so the output
 * list must follow the contract's return order.
 */
package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/** One registered node as its storage contract returns it. */
data class NodeRecord(
    val id: Int,
    val name: String,
    val addr: Address,
    val creator: Address,
    val enode: String,
    val description: String,
    val isOfficial: Boolean,
    val state: Int,
    val creatorIncentive: Int,
    val partnerIncentive: Int,
    val voterIncentive: Int,
    val lastRewardHeight: Long,
    val createHeight: Long,
    val updateHeight: Long,
)

/** One founder's lock in a node. */
data class NodeFounder(val lockID: Long, val addr: Address, val amount: BigInteger, val height: Long)

/** A SAFE4 system contract at its fixed address, called through the kit. */
abstract class Safe4Contract(val address: Address) {
    /**
     * The decoder returns one Type per entry in outputs, and callers pick results by index. An
     * error in the RPC response makes kit.call throw IllegalStateException before any decoding
     * happens.
     */
    protected fun call(kit: EthereumKit, name: String, inputs: List<Type<*>>, outputs: List<TypeReference<*>>): List<Type<*>> {
        // The Function gets an empty output list because only its selector and input encoding are
        // used; the return types come from outputs.
        val result = kit.call(address, FunctionEncoder.encode(Function(name, inputs, listOf())))
        // The cast is needed because callers build the list from references of mixed Type
        // subclasses, while the decoder expects one element type.
        @Suppress("UNCHECKED_CAST")
        return FunctionReturnDecoder.decode(result, outputs as List<TypeReference<Type<*>>>)
    }

    /**
     * This returns a one-element list, so a single-value read can pass it as outputs directly, and
     * longer output lists take its [0].
     */
    protected fun uint(): List<TypeReference<*>> = listOf(object : TypeReference<Uint256>() {})

    /** The data of a transaction that calls [name] with [inputs]. */
    protected fun encode(name: String, vararg inputs: Type<*>): String = FunctionEncoder.encode(Function(name, inputs.toList(), listOf()))

    /**
     * This is a list, for reads that return one address array; in multi-value outputs it is used
     * as [0].
     */
    protected fun addressArray(): List<TypeReference<*>> = listOf(object : TypeReference<DynamicArray<AbiAddress>>() {})
    /**
     * This returns a bare reference, not a list, so it can be placed among other outputs.
     */
    protected fun uintArray(): TypeReference<*> = object : TypeReference<DynamicArray<Uint256>>() {}

    /**
     * The decoded DynamicArray holds AbiAddress values; each one is rebuilt as a kit Address from
     * its hex string.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun addresses(value: Type<*>) = (value.value as List<AbiAddress>).map { Address(it.value) }

    /**
     * This yields BigIntegers as decoded, and callers narrow them to Int or Long.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun numbers(value: Type<*>) = (value.value as List<Uint256>).map { it.value }
}

/** The storage contract of super or master nodes: the read functions the app calls. */
open class NodeStorageContract(address: Address) : Safe4Contract(address) {

    /**
     * BigInteger.toInt keeps only the low 32 bits of the count.
     */
    fun getNum(kit: EthereumKit): Int =
        (call(kit, "getNum", listOf(), uint())[0].value as BigInteger).toInt()

    /**
     * The addresses come back one page at a time, starting at index start and asking for count
     * entries; the contract decides how many it actually returns.
     */
    fun getAll(kit: EthereumKit, start: Int, count: Int): List<Address> =
        addresses(call(kit, "getAll", listOf(Uint256(start.toLong()), Uint256(count.toLong())), addressArray())[0])

    fun getAddrs4Partner(kit: EthereumKit, partner: Address): List<Address> =
        addresses(call(kit, "getAddrs4Partner", listOf(AbiAddress(partner.hex)), addressArray())[0])

    fun exist(kit: EthereumKit, addr: Address): Boolean =
        call(kit, "exist", listOf(AbiAddress(addr.hex)), listOf(object : TypeReference<Bool>() {}))[0].value as Boolean

    /**
     * The 14 outputs line up one to one with NodeRecord's fields: id, name, addr, creator, enode,
     * description, isOfficial, state, the three incentives, then lastRewardHeight, createHeight
     * and updateHeight.
     */
    fun getInfo(kit: EthereumKit, addr: Address): NodeRecord {
        val values = call(kit, "getInfo", listOf(AbiAddress(addr.hex)), listOf(
            uint()[0], string(), address(), address(), string(), string(), object : TypeReference<Bool>() {},
            uint()[0], uint()[0], uint()[0], uint()[0], uint()[0], uint()[0], uint()[0],
        )).map { it.value }
        // This is a local reader for the Uint256 positions; toLong keeps only the low 64 bits.
        fun number(index: Int) = (values[index] as BigInteger).toLong()
        // For example, index 7 becomes state, indexes 8 to 10 the creator, partner and voter
        // incentives, and index 13 updateHeight.
        return NodeRecord(number(0).toInt(), values[1] as String, Address(values[2] as String), Address(values[3] as String),
            values[4] as String, values[5] as String, values[6] as Boolean, number(7).toInt(), number(8).toInt(),
            number(9).toInt(), number(10).toInt(), number(11), number(12), number(13))
    }

    fun getFounders(kit: EthereumKit, addr: Address): List<NodeFounder> {
        // The contract returns four parallel arrays: lock ids, founder addresses, amounts and
        // heights.
        val values = call(kit, "getFounders", listOf(AbiAddress(addr.hex)),
            listOf(uintArray(), addressArray()[0], uintArray(), uintArray()))
        val lockIds = numbers(values[0]); val addrs = addresses(values[1])
        val amounts = numbers(values[2]); val heights = numbers(values[3])
        // The i-th entries of the four arrays form one NodeFounder, and the length of lockIds sets
        // how many there are; amount stays a full BigInteger.
        return lockIds.indices.map { NodeFounder(lockIds[it].toLong(), addrs[it], amounts[it], heights[it].toLong()) }
    }

    fun existEnode(kit: EthereumKit, enode: String): Boolean =
        call(kit, "existEnode", listOf(Utf8String(enode)), listOf(object : TypeReference<Bool>() {}))[0].value as Boolean

    /** Whether [addr] is a founder of any node of this kind. */
    fun existFounder(kit: EthereumKit, addr: Address): Boolean =
        call(kit, "existFounder", listOf(AbiAddress(addr.hex)), listOf(object : TypeReference<Bool>() {}))[0].value as Boolean

    /**
     * This returns a bare reference so it can sit inside getInfo's output list.
     */
    private fun string(): TypeReference<*> = object : TypeReference<Utf8String>() {}
    private fun address(): TypeReference<*> = object : TypeReference<AbiAddress>() {}
}

/**
 * This uses the same reads as MasterNodeStorage, aimed at the super node storage address.
 */
object SuperNodeStorage : NodeStorageContract(Address("0x0000000000000000000000000000000000001021"))

object MasterNodeStorage : NodeStorageContract(Address("0x0000000000000000000000000000000000001031"))

/** The vote contract of super nodes: votes and the amount behind them. */
object SNVote : Safe4Contract(Address("0x0000000000000000000000000000000000001051")) {
    /**
     * The value is returned as an unbounded BigInteger, with no narrowing.
     */
    fun getTotalVoteNum(kit: EthereumKit, addr: Address): BigInteger =
        call(kit, "getTotalVoteNum", listOf(AbiAddress(addr.hex)), uint())[0].value as BigInteger

    fun getTotalAmount(kit: EthereumKit, addr: Address): BigInteger =
        call(kit, "getTotalAmount", listOf(AbiAddress(addr.hex)), uint())[0].value as BigInteger

    /** The voters of the super node at [addr] with the amount each one votes. */
    fun getVoters(kit: EthereumKit, addr: Address): List<Pair<Address, BigInteger>> {
        // The voters come back as two parallel arrays: the addresses and the amounts.
        val values = call(kit, "getVoters", listOf(AbiAddress(addr.hex)), listOf(addressArray()[0], uintArray()))
        // zip pairs the entries by index and stops at the shorter array.
        return addresses(values[0]).zip(numbers(values[1]))
    }

    /** Votes for [dstAddr] with the lock records [recordIDs] (sent with no value). */
    fun voteOrApproval(dstAddr: Address, recordIDs: List<Long>): String = encode("voteOrApproval", Bool(true),
        AbiAddress(dstAddr.hex), DynamicArray(Uint256::class.java, recordIDs.map { Uint256(it) }))

    /** Votes for [dstAddr] with the value sent, which becomes a new lock record. */
    fun voteOrApprovalWithAmount(dstAddr: Address): String = encode("voteOrApprovalWithAmount", Bool(true), AbiAddress(dstAddr.hex))
}
