// Part of the SAFE4 node stand-in (see Safe4NodeStub): the account contract (AccountManager) that holds
// each address's lock records: amount, lock days, unlock and release height, and the node a record
// backs (frozenAddr) or votes for (votedAddr). Seeded from seed.json "lockRecords"; node rewards from
// seed.json "rewards", served by the route /api/rewards?address= and paid out by withdrawByID([0]).
package io.taldano.stubs.safe4node

import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.ZERO_ADDRESS
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.addresses
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.address
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.safe
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uintArray
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uints
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.decode
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.Type
import java.math.BigInteger

class AccountContract(stub: Safe4NodeStub) : StubContract(stub) {
    /** The line locks of the same contract, which also take what this class does not serve. */
    private val lineLocks = LineLockContract(stub)

    class Record(val id: Long, val addr: String, val amount: BigInteger, var lockDay: Long, var unlockHeight: Long,
                 var releaseHeight: Long, var frozenAddr: String, var votedAddr: String)

    val blocksPerDay = stub.seed["blocksPerDay"].asLong()
    val maxLockDay = stub.seed["maxLockDay"].asLong()
    val records = stub.seed["lockRecords"].map {
        Record(it["id"].asLong(), it["addr"].asText().lowercase(), safe(it["amount"].asText()), it["lockDay"].asLong(),
            it["unlockHeight"].asLong(), 0, it["frozenAddr"].asText().lowercase(), it["votedAddr"].asText().lowercase())
    }.toMutableList()

    private val rewards = stub.seed["rewards"].map { Triple(it["addr"].asText().lowercase(), it["date"].asText(), safe(it["amount"].asText())) }
    private val paidRewards = mutableSetOf<Pair<String, String>>()

    init {
        stub.routes["/api/rewards"] = { query ->
            stub.mapper.createObjectNode().set(
                "result", stub.mapper.valueToTree(rewards.filter { it.first == query["address"]?.lowercase() }
                    .map { mapOf("date" to it.second, "amount" to it.third.toString()) }))
        }
    }

    /** Locks [amount] of [addr] for [lockDay] days from now; returns the new record. */
    fun lock(addr: String, amount: BigInteger, lockDay: Long, frozenAddr: String = "", votedAddr: String = ""): Record =
        Record((records.maxOfOrNull { it.id } ?: 0) + 1, addr, amount, lockDay, stub.blockNumber + 1 + lockDay * blocksPerDay,
            0, frozenAddr, votedAddr).also { records += it }

    override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
        selector("getRecords(address)") -> {
            val list = records.filter { it.addr == address(args) }
            fun heights(value: (Record) -> Long) = uintArray(list.map { BigInteger.valueOf(value(it)) })
            listOf(heights { it.id }, uintArray(list.map { it.amount }), heights { it.lockDay }, heights { it.unlockHeight },
                heights { it.releaseHeight }, addresses(list.map { it.frozenAddr.ifEmpty { ZERO_ADDRESS } }),
                addresses(list.map { it.votedAddr.ifEmpty { ZERO_ADDRESS } }))
        }
        else -> lineLocks.call(selector, args, from)
    }

    override fun send(selector: String, args: String, from: String, value: BigInteger) {
        when (selector) {
            selector("addLockDay(uint256,uint256)") -> {
                val (id, day) = FunctionReturnDecoder.decode(args, uints(2)).map { (it.value as BigInteger).toLong() }
                val record = records.firstOrNull { it.id == id && it.addr == from } ?: throw IllegalArgumentException("execution reverted: no such record")
                require(day > 0 && record.lockDay + day <= maxLockDay) { "execution reverted: lock day over the maximum" }
                record.lockDay += day
                record.unlockHeight = maxOf(record.unlockHeight, stub.blockNumber + 1) + day * blocksPerDay
            }
            selector("withdrawByID(uint256[])") -> {
                @Suppress("UNCHECKED_CAST")
                val ids = (decode(args, object : TypeReference<DynamicArray<Uint256>>() {})[0] as List<Uint256>).map { it.value.toLong() }
                val paid = ids.filter { it != 0L }.map { id ->
                    records.firstOrNull { it.id == id && it.addr == from && it.unlockHeight <= stub.blockNumber }
                        ?: throw IllegalArgumentException("execution reverted: record $id is not withdrawable")
                }
                if (0L in ids) rewards.filter { it.first == from && paidRewards.add(from to it.second) }.forEach {
                    stub.balances[from] = (stub.balances[from] ?: BigInteger.ZERO) + it.third
                }
                paid.forEach { record ->
                    records -= record
                    stub.nodes.values.flatten().forEach { node -> node.founders.removeIf { it.lockID == record.id } }
                    stub.balances[from] = (stub.balances[from] ?: BigInteger.ZERO) + record.amount
                }
            }
            else -> lineLocks.send(selector, args, from, value)
        }
    }
}
