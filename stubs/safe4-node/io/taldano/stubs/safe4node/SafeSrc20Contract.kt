// Part of the SAFE4 node stand-in (see Safe4NodeStub): the SRC20 token that is SAFE's 1:1
// counterpart, at the address of stubs/safe4-node/seed-swap.json, which also holds the token
// balances it starts from (backed by as much SAFE in the contract). deposit() turns the SAFE sent
// into tokens, withdraw(uint256) turns tokens back into SAFE, balanceOf(address) reads a balance.
package io.taldano.stubs.safe4node

import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.address
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.safe
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uints
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import java.io.File
import java.math.BigInteger

class SafeSrc20Contract(stub: Safe4NodeStub) : StubContract(stub), Erc20Token {
    private val seed = stub.mapper.readTree(File("stubs/safe4-node/seed-swap.json"))
    val address: String = seed["token"].asText().lowercase()
    private val balances = mutableMapOf<String, BigInteger>()
    override val erc20 = Erc20Balances(balances)

    init {
        seed["balances"].fields().forEach { (owner, amount) -> balances[owner.lowercase()] = safe(amount.asText()) }
        stub.balances[address] = (stub.balances[address] ?: BigInteger.ZERO) + balances.values.fold(BigInteger.ZERO, BigInteger::add)
    }

    private fun balance(owner: String) = balances[owner] ?: BigInteger.ZERO

    override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
        selector("balanceOf(address)") -> listOf(Uint256(balance(address(args))))
        else -> erc20.call(selector, args) ?: super.call(selector, args, from)
    }

    override fun send(selector: String, args: String, from: String, value: BigInteger) = when (selector) {
        selector("deposit()") -> { balances[from] = balance(from) + value }
        selector("withdraw(uint256)") -> {
            val amount = FunctionReturnDecoder.decode(args, uints(1))[0].value as BigInteger
            require(balance(from) >= amount) { "execution reverted: amount exceeds balance" }
            balances[from] = balance(from) - amount
            stub.transfer(address, from, amount)
        }
        else -> if (!erc20.send(selector, args, from)) super.send(selector, args, from, value) else Unit
    }
}
