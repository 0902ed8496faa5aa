// Part of the SAFE4 node stand-in (see Safe4NodeStub): the logic contract of super nodes (SuperNodeLogic)
// or of master nodes (MasterNodeLogic), which registers, joins and edits the nodes of its storage.
package io.taldano.stubs.safe4node

import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.SUPER_NODE_STORAGE
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.decode
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.safe
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

class NodeLogicContract(stub: Safe4NodeStub, storage: String) : StubContract(stub) {
    private val isSuper = storage == SUPER_NODE_STORAGE
    private val list = stub.nodes.getValue(storage)
    private val account get() = stub.contracts[Safe4NodeStub.ACCOUNT_MANAGER] as AccountContract
    /** What a node's founders lock in all, and the least its creator locks for a crowd-funded node. */
    private val pledge = safe(if (isSuper) "5000" else "1000")
    private val unionPledge = safe(if (isSuper) "1000" else "200")

    private val bool = object : TypeReference<Bool>() {}
    private val address = object : TypeReference<AbiAddress>() {}
    private val uint = object : TypeReference<Uint256>() {}
    private val string = object : TypeReference<Utf8String>() {}

    override fun send(selector: String, args: String, from: String, value: BigInteger) {
        when (selector) {
            selector(if (isSuper) "register(bool,address,uint256,string,string,string,uint256,uint256,uint256)"
                else "register(bool,address,uint256,string,string,uint256,uint256)") -> {
                val v = if (isSuper) decode(args, bool, address, uint, string, string, string, uint, uint, uint)
                    else decode(args, bool, address, uint, string, string, uint, uint).let { it.take(3) + "" + it.drop(3) + BigInteger.ZERO }
                val addr = (v[1] as String).lowercase()
                require(stub.nodes.values.flatten().none { it.addr == addr } && !stub.isFounder(addr) && addr != from) {
                    "execution reverted: the address is in use" }
                require(stub.nodes.values.flatten().none { it.enode == v[4] }) { "execution reverted: the enode is in use" }
                require(if (v[0] as Boolean) value >= unionPledge && value <= pledge else value == pledge) {
                    "execution reverted: wrong lock amount" }
                val record = account.lock(from, value, (v[2] as BigInteger).toLong(), frozenAddr = addr)
                list += Safe4NodeStub.Node((list.maxOfOrNull { it.id } ?: 0) + 1, addr, from, v[3] as String, v[4] as String,
                    v[5] as String, false, 1, listOf(v[6], v[7], v[8]).map { (it as BigInteger).toLong() },
                    mutableListOf(Safe4NodeStub.Founder(record.id, from, value, stub.blockNumber + 1)), mutableListOf(),
                    stub.blockNumber + 1)
            }
            selector("appendRegister(address,uint256)") -> {
                val v = decode(args, address, uint)
                val node = node(v[0] as String)
                val lacking = pledge - node.founders.fold(BigInteger.ZERO) { sum, founder -> sum + founder.amount }
                require(value > BigInteger.ZERO && value <= lacking) { "execution reverted: wrong lock amount" }
                val record = account.lock(from, value, (v[1] as BigInteger).toLong(), frozenAddr = node.addr)
                node.founders += Safe4NodeStub.Founder(record.id, from, value, stub.blockNumber + 1)
            }
            selector("changeAddress(address,address)") -> {
                val newAddr = (decode(args, address, address)[1] as String).lowercase()
                require(stub.nodes.values.flatten().none { it.addr == newAddr } && !stub.isFounder(newAddr) && newAddr != from) {
                    "execution reverted: the address is in use" }
                val node = own(args, from)
                account.records.filter { it.frozenAddr == node.addr }.forEach { it.frozenAddr = newAddr }
                account.records.filter { it.votedAddr == node.addr }.forEach { it.votedAddr = newAddr }
                node.addr = newAddr
            }
            selector("changeName(address,string)") -> own(args, from).name = decode(args, address, string)[1] as String
            selector("changeEnode(address,string)") -> {
                val enode = decode(args, address, string)[1] as String
                require(stub.nodes.values.flatten().none { it.enode == enode }) { "execution reverted: the enode is in use" }
                own(args, from).enode = enode
            }
            selector("changeDescription(address,string)") -> own(args, from).description = decode(args, address, string)[1] as String
            selector("changeIncentivePlan(address,uint256,uint256,uint256)") -> {
                val v = decode(args, address, uint, uint, uint).drop(1).map { (it as BigInteger).toLong() }
                require(v.sum() == 100L) { "execution reverted: the plan must add up to 100" }
                own(args, from).incentive = v
            }
            else -> super.send(selector, args, from, value)
        }
    }

    private fun node(addr: String) = stub.find(list, addr.lowercase()) ?: throw IllegalArgumentException("execution reverted: no such node")

    private fun own(args: String, from: String) = node(Safe4NodeStub.address(args)).also {
        require(it.creator == from) { "execution reverted: only the creator can change the node" }
    }
}
