// Part of the SAFE4 node stand-in (see Safe4NodeStub): the super-node vote contract (SNVote). A node's
// votes are the seed's voters and the lock records that vote for it.
package io.taldano.stubs.safe4node

import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.SUPER_NODE_STORAGE
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.address
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.addresses
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.decode
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uintArray
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

class VoteContract(stub: Safe4NodeStub) : StubContract(stub) {
    private val account get() = stub.contracts[Safe4NodeStub.ACCOUNT_MANAGER] as AccountContract

    /** The voters of the super node at [addr]: (address, amount). */
    fun voters(addr: String): List<Pair<String, BigInteger>> {
        val node = stub.find(stub.nodes.getValue(SUPER_NODE_STORAGE), addr) ?: return listOf()
        return node.voters.map { it.addr to it.amount } + account.records.filter { it.votedAddr == addr }.map { it.addr to it.amount }
    }

    override fun call(selector: String, args: String, from: String): List<Type<*>> {
        val total = { voters(address(args)).fold(BigInteger.ZERO) { sum, voter -> sum + voter.second } }
        return when (selector) {
            selector("getTotalVoteNum(address)"), selector("getTotalAmount(address)") -> listOf(Uint256(total()))
            selector("getVoters(address)") -> voters(address(args)).let { list ->
                listOf(addresses(list.map { it.first }), uintArray(list.map { it.second }))
            }
            else -> super.call(selector, args, from)
        }
    }

    override fun send(selector: String, args: String, from: String, value: BigInteger) {
        when (selector) {
            selector("voteOrApprovalWithAmount(bool,address)") -> {
                val node = superNode(address(args.drop(64)))
                require(value > BigInteger.ZERO) { "execution reverted: no amount" }
                account.lock(from, value, VOTE_LOCK_DAY, votedAddr = node.addr)
            }
            selector("voteOrApproval(bool,address,uint256[])") -> {
                val values = decode(args, object : TypeReference<Bool>() {}, object : TypeReference<AbiAddress>() {},
                    object : TypeReference<DynamicArray<Uint256>>() {})
                val node = superNode(values[1] as String)
                @Suppress("UNCHECKED_CAST")
                val ids = (values[2] as List<Uint256>).map { it.value.toLong() }
                val records = ids.map { id -> account.records.firstOrNull { it.id == id && it.addr == from }
                    ?: throw IllegalArgumentException("execution reverted: no such record") }
                require(records.all { it.frozenAddr.isEmpty() && it.votedAddr.isEmpty() }) { "execution reverted: record in use" }
                records.forEach { it.votedAddr = node.addr }
            }
            else -> super.send(selector, args, from, value)
        }
    }

    private fun superNode(addr: String) = stub.find(stub.nodes.getValue(SUPER_NODE_STORAGE), addr)
        ?: throw IllegalArgumentException("execution reverted: no such super node")

    companion object {
        /** The days a vote by amount stays locked. */
        const val VOTE_LOCK_DAY = 360L
    }
}
