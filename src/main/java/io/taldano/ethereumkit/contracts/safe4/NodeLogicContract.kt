/*
 * Builds the call data for the node logic contracts. The base class encodes the edits that both
 * node kinds share and a protected register that always starts with isUnion, the node address and
 * the lock days. Two singletons sit at fixed addresses and each add a public register with their
 * own trailing fields. Every method only returns a hex string from Safe4Contract.encode; nothing
 * here reads the chain or sends a transaction.
 */
package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.models.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.Address as AbiAddress

/**
 * The logic contract of super or master nodes: the transactions that register, join and edit a node.
 * Each function returns the data to send; a register or join sends the amount it locks as value.
 */
open class NodeLogicContract(address: Address) : Safe4Contract(address) {

    /** Joins the crowd-funded node at [addr] as partner, locking the value for [lockDay] days. */
    fun appendRegister(addr: Address, lockDay: Int): String = encode("appendRegister", AbiAddress(addr.hex), Uint256(lockDay.toLong()))

    /**
     * Both addresses are encoded as ABI addresses from their hex, with the current address first
     * and the new one second.
     */
    fun changeAddress(addr: Address, newAddr: Address): String = encode("changeAddress", AbiAddress(addr.hex), AbiAddress(newAddr.hex))

    /**
     * The enode text is encoded as a dynamic UTF-8 string, so its length is not limited here.
     */
    fun changeEnode(addr: Address, enode: String): String = encode("changeEnode", AbiAddress(addr.hex), Utf8String(enode))

    fun changeDescription(addr: Address, description: String): String =
        encode("changeDescription", AbiAddress(addr.hex), Utf8String(description))

    /**
     * The values in rest go after the three shared fields exactly as passed, so a subclass wrapper
     * must list them in the contract's parameter order.
     */
    protected fun register(isUnion: Boolean, addr: Address, lockDay: Int, vararg rest: Type<*>): String =
        encode("register", Bool(isUnion), AbiAddress(addr.hex), Uint256(lockDay.toLong()), *rest)
}

object SuperNodeLogic : NodeLogicContract(Address("0x0000000000000000000000000000000000001025")) {
    /**
     * The trailing fields are name, enode and description, then the creator, partner and voter
     * incentives, for nine encoded arguments in all; each Int is widened to Long before Uint256.
     */
    fun register(isUnion: Boolean, addr: Address, lockDay: Int, name: String, enode: String, description: String,
                 creatorIncentive: Int, partnerIncentive: Int, voterIncentive: Int): String =
        register(isUnion, addr, lockDay, Utf8String(name), Utf8String(enode), Utf8String(description),
            Uint256(creatorIncentive.toLong()), Uint256(partnerIncentive.toLong()), Uint256(voterIncentive.toLong()))

    /**
     * Only super nodes expose a name edit; MasterNodeLogic has no counterpart.
     */
    fun changeName(addr: Address, name: String): String = encode("changeName", AbiAddress(addr.hex), Utf8String(name))

    /**
     * The incentives go in the same creator, partner, voter order that register uses.
     */
    fun changeIncentivePlan(addr: Address, creator: Int, partner: Int, voter: Int): String = encode("changeIncentivePlan",
        AbiAddress(addr.hex), Uint256(creator.toLong()), Uint256(partner.toLong()), Uint256(voter.toLong()))
}

object MasterNodeLogic : NodeLogicContract(Address("0x0000000000000000000000000000000000001035")) {
    /**
     * Master nodes carry no name and no voter incentive, so four fields follow the shared three,
     * against six for super nodes.
     */
    fun register(isUnion: Boolean, addr: Address, lockDay: Int, enode: String, description: String,
                 creatorIncentive: Int, partnerIncentive: Int): String =
        register(isUnion, addr, lockDay, Utf8String(enode), Utf8String(description),
            Uint256(creatorIncentive.toLong()), Uint256(partnerIncentive.toLong()))
}
