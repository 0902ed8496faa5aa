// Part of the SAFE4 node stand-in (see Safe4NodeStub): the ERC20 allowances of a token contract of the
// stand-in, over that contract's balances: approve(address,uint256), allowance(address,address).
package io.taldano.stubs.safe4node

import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.address
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uints
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger

/** A token contract whose balances the liquidity contracts move. */
interface Erc20Token {
    val erc20: Erc20Balances
}

class Erc20Balances(private val balances: MutableMap<String, BigInteger>) {
    private val allowances = mutableMapOf<Pair<String, String>, BigInteger>()

    fun balanceOf(owner: String) = balances[owner] ?: BigInteger.ZERO

    /** Answers allowance(address,address); null for another function. */
    fun call(selector: String, args: String): List<Type<*>>? = when (selector) {
        selector("allowance(address,address)") -> listOf(Uint256(allowances[address(args) to address(args.drop(64))] ?: BigInteger.ZERO))
        else -> null
    }

    /** Applies approve; false for another function. */
    fun send(selector: String, args: String, from: String): Boolean {
        when (selector) {
            selector("approve(address,uint256)") -> allowances[from to address(args)] = amount(args.drop(64))
            else -> return false
        }
        return true
    }

    /** Reverts unless [spender] may move [amount] of [owner]'s tokens and the owner holds them. */
    fun check(owner: String, spender: String, amount: BigInteger) {
        require((allowances[owner to spender] ?: BigInteger.ZERO) >= amount) { "execution reverted: insufficient allowance" }
        require(balanceOf(owner) >= amount) { "execution reverted: transfer amount exceeds balance" }
    }

    fun transferFrom(owner: String, spender: String, to: String, amount: BigInteger) {
        check(owner, spender, amount)
        allowances[owner to spender] = allowances.getValue(owner to spender) - amount
        move(owner, to, amount)
    }

    fun move(from: String, to: String, amount: BigInteger) {
        require(balanceOf(from) >= amount) { "execution reverted: transfer amount exceeds balance" }
        balances[from] = balanceOf(from) - amount
        balances[to] = balanceOf(to) + amount
    }

    fun credit(owner: String, amount: BigInteger) {
        balances[owner] = balanceOf(owner) + amount
    }

    private fun amount(args: String) = FunctionReturnDecoder.decode(args.take(64), uints(1))[0].value as BigInteger
}
