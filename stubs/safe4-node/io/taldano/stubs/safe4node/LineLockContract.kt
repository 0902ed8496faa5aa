// Part of the SAFE4 node stand-in (see Safe4NodeStub): the line locks of the account contract
// (AccountManager): batchDeposit(address,uint256[]) locks the SAFE sent, shared equally, to an
// address for each lock day given; getLineLocks(address) lists the locks that an address made.
// AccountContract serves the account contract's other functions and hands these on to it.
package io.taldano.stubs.safe4node

import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.address
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.addresses
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uintArray
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger

class LineLockContract(stub: Safe4NodeStub) : StubContract(stub) {
    class Lock(val from: String, val to: String, val amount: BigInteger, val lockDay: BigInteger)

    private val locks = mutableListOf<Lock>()

    override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
        selector("getLineLocks(address)") -> {
            val made = locks.filter { it.from == address(args) }
            listOf(addresses(made.map { it.to }), uintArray(made.map { it.amount }), uintArray(made.map { it.lockDay }))
        }
        else -> super.call(selector, args, from)
    }

    @Suppress("UNCHECKED_CAST")
    override fun send(selector: String, args: String, from: String, value: BigInteger) = when (selector) {
        selector("batchDeposit(address,uint256[])") -> {
            val (to, days) = FunctionReturnDecoder.decode(args, listOf(object : TypeReference<Address>() {},
                object : TypeReference<DynamicArray<Uint256>>() {}) as List<TypeReference<Type<*>>>)
            val lockDays = (days.value as List<Uint256>).map { it.value }
            require(lockDays.isNotEmpty() && lockDays.all { it.signum() > 0 }) { "execution reverted: invalid lock days" }
            val size = lockDays.size.toBigInteger()
            require(value.signum() > 0 && value.mod(size).signum() == 0) { "execution reverted: invalid value" }
            lockDays.forEach { locks.add(Lock(from, (to.value as String).lowercase(), value / size, it)) }
        }
        else -> super.send(selector, args, from, value)
    }
}
