// Part of the SAFE4 node stand-in (see Safe4NodeStub): the proposal system contract, from
// stubs/safe4-node/seed-proposal.json. Its pool is the contract's balance; a proposal's payouts are lock records of
// the account contract, listed by id under "rewardIDs".
package io.taldano.stubs.safe4node

import com.fasterxml.jackson.databind.JsonNode
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.address
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.addresses
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.safe
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uintArray
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uints
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import java.io.File
import java.math.BigInteger

class ProposalContract(stub: Safe4NodeStub, seed: JsonNode = stub.mapper.readTree(File("stubs/safe4-node/seed-proposal.json"))) :
    StubContract(stub) {
    val address: String = seed["address"].asText()

    class Proposal(val id: Long, val creator: String, val title: String, val description: String, val payAmount: BigInteger,
                   val payTimes: Long, val startPayTime: Long, val endPayTime: Long, val state: Long, val createHeight: Long,
                   var updateHeight: Long, val votes: MutableMap<String, Long>)

    private val proposals = seed["proposals"].map {
        Proposal(it["id"].asLong(), it["creator"].asText().lowercase(), it["title"].asText(), it["description"].asText(),
            safe(it["payAmount"].asText()), it["payTimes"].asLong(), it["startPayTime"].asLong(), it["endPayTime"].asLong(),
            it["state"].asLong(), it["createHeight"].asLong(), it["updateHeight"].asLong(),
            it["votes"].associate { vote -> vote["addr"].asText().lowercase() to vote["result"].asLong() }.toMutableMap())
    }.toMutableList()

    /** The lock records (of AccountContract, seeded in seed.json) that pay each proposal out to its creator. */
    private val rewardIDs = seed["proposals"].associate { it["id"].asLong() to it["rewardIDs"]?.map { id -> id.asLong() }.orEmpty() }

    init {
        stub.balances[address] = safe(seed["balance"].asText())
    }

    override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
        selector("getBalance()") -> listOf(Uint256(stub.balances[address] ?: BigInteger.ZERO))
        selector("getNum()") -> listOf(Uint256(proposals.size.toLong()))
        selector("getAll(uint256,uint256)") -> page(proposals, args)
        selector("getMineNum(address)") -> listOf(Uint256(mine(address(args)).size.toLong()))
        selector("getMines(address,uint256,uint256)") -> page(mine(address(args)), args.drop(64))
        selector("getInfo(uint256)") -> find(args).run {
            listOf(Uint256(id), Address(creator), Utf8String(title), Uint256(payAmount), Uint256(payTimes), Uint256(startPayTime),
                Uint256(endPayTime), Utf8String(description), Uint256(state), Uint256(createHeight), Uint256(updateHeight))
        }
        selector("getRewardIDs(uint256)") -> listOf(uintArray(rewardIDs[find(args).id].orEmpty().map(BigInteger::valueOf)))
        selector("getVoteInfo(uint256)") -> find(args).votes.let { votes ->
            listOf(addresses(votes.keys.toList()), uintArray(votes.values.map(BigInteger::valueOf)))
        }
        else -> throw IllegalArgumentException("execution reverted")
    }

    override fun send(selector: String, args: String, from: String, value: BigInteger) {
        when (selector) {
            selector("create(string,uint256,uint256,uint256,uint256,string)") -> {
                val string = object : TypeReference<Utf8String>() {}
                @Suppress("UNCHECKED_CAST")
                val v = FunctionReturnDecoder.decode(args, listOf(string, uints(1)[0], uints(1)[0], uints(1)[0], uints(1)[0], string)
                    as List<TypeReference<Type<*>>>).map { it.value }
                val payAmount = v[1] as BigInteger
                val (payTimes, start, end) = (2..4).map { (v[it] as BigInteger).toLong() }
                require(payAmount.signum() > 0 && payAmount <= (stub.balances[address] ?: BigInteger.ZERO)) { "execution reverted: amount exceeds the pool" }
                require(payTimes >= 1 && start > 0 && end >= start) { "execution reverted: invalid pay times" }
                proposals.add(Proposal((proposals.maxOfOrNull { it.id } ?: 0) + 1, from, v[0] as String, v[5] as String, payAmount,
                    payTimes, start, end, 0, stub.blockNumber + 1, stub.blockNumber + 1, mutableMapOf()))
            }
            selector("vote(uint256,uint256)") -> {
                val proposal = find(args)
                val result = FunctionReturnDecoder.decode(args.drop(64), uints(1))[0].value as BigInteger
                require(proposal.state == 0L) { "execution reverted: voting has ended" }
                require(result.toInt() in 1..3) { "execution reverted: invalid vote" }
                proposal.votes[from] = result.toLong()
                proposal.updateHeight = stub.blockNumber + 1
            }
            else -> throw IllegalArgumentException("execution reverted")
        }
    }

    private fun mine(creator: String) = proposals.filter { it.creator == creator }

    private fun page(list: List<Proposal>, args: String): List<Type<*>> {
        val (start, count) = FunctionReturnDecoder.decode(args, uints(2)).map { (it.value as BigInteger).toInt() }
        return listOf(uintArray(list.drop(start).take(count).map { BigInteger.valueOf(it.id) }))
    }

    private fun find(args: String): Proposal {
        val id = BigInteger(args.take(64), 16).toLong()
        return proposals.firstOrNull { it.id == id } ?: throw IllegalArgumentException("execution reverted: no such proposal")
    }
}
