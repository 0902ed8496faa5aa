// Part of the SAFE4 node stand-in (see Safe4NodeStub): the V2 liquidity contracts of
// stubs/safe4-node/seed-liquidity.json. The factory answers getPair(address,address); the router
// applies addLiquidity (creating the pair when there is none) and removeLiquidity; each pair's LP token
// is an ERC20 of its own (balanceOf, totalSupply, approve, allowance) with getReserves(). A pair's
// reserves are its token balances, and amounts follow the constant product.
package io.taldano.stubs.safe4node

import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.address
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uints
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import java.io.File
import java.math.BigInteger

class LiquidityV2(private val stub: Safe4NodeStub) {
    private val seed = stub.mapper.readTree(File("stubs/safe4-node/seed-liquidity.json"))["v2"]
    private val router = seed["router"].asText().lowercase()
    private val pairs = mutableMapOf<Pair<String, String>, PairContract>()

    init {
        stub.contracts[seed["factory"].asText().lowercase()] = Factory()
        stub.contracts[router] = Router()
        seed["pairs"].forEach { json ->
            val pair = create(json["tokenA"].asText().lowercase(), json["tokenB"].asText().lowercase(), json["address"].asText().lowercase())
            token(json["tokenA"].asText().lowercase()).credit(pair.address, Safe4NodeStub.safe(json["reserveA"].asText()))
            token(json["tokenB"].asText().lowercase()).credit(pair.address, Safe4NodeStub.safe(json["reserveB"].asText()))
            json["lp"].fields().forEach { (owner, amount) -> pair.erc20.credit(owner.lowercase(), Safe4NodeStub.safe(amount.asText())) }
        }
    }

    private fun key(a: String, b: String) = if (a < b) a to b else b to a

    private fun token(address: String) = (stub.contracts[address] as? Erc20Token)?.erc20
        ?: throw IllegalArgumentException("execution reverted: not a token")

    /**
     * New pairs get an address counted up from the number of pairs, not the CREATE2 address that
     * the Uniswap V2 factory derives from the two tokens.
     */
    private fun create(a: String, b: String, address: String = "0x5afe" + "%036x".format(0x100 + pairs.size)) =
        PairContract(address, key(a, b)).also { pairs[key(a, b)] = it; stub.contracts[address] = it }

    inner class PairContract(val address: String, val tokens: Pair<String, String>) : StubContract(stub), Erc20Token {
        private val lp = mutableMapOf<String, BigInteger>()
        override val erc20 = Erc20Balances(lp)

        fun totalSupply(): BigInteger = lp.filterKeys { it != Safe4NodeStub.ZERO_ADDRESS }.values.fold(BigInteger.ZERO, BigInteger::add)
        fun reserve(token: String) = token(token).balanceOf(address)

        override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
            selector("balanceOf(address)") -> listOf(Uint256(erc20.balanceOf(address(args))))
            selector("totalSupply()") -> listOf(Uint256(totalSupply()))
            // The third value is the block number, where Uniswap V2 returns blockTimestampLast.
            // The reserves are live token balances, not stored reserves.
            selector("getReserves()") -> listOf(Uint256(reserve(tokens.first)), Uint256(reserve(tokens.second)), Uint256(stub.blockNumber))
            else -> erc20.call(selector, args) ?: super.call(selector, args, from)
        }

        override fun send(selector: String, args: String, from: String, value: BigInteger) {
            if (!erc20.send(selector, args, from)) super.send(selector, args, from, value)
        }
    }

    private inner class Factory : StubContract(stub) {
        override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
            selector("getPair(address,address)") ->
                listOf(Address(pairs[key(address(args), address(args.drop(64)))]?.address ?: Safe4NodeStub.ZERO_ADDRESS))
            else -> super.call(selector, args, from)
        }
    }

    private inner class Router : StubContract(stub) {
        /**
         * The deadline argument is never read, so late calls still go through, unlike the Uniswap
         * V2 router, which reverts them.
         */
        override fun send(selector: String, args: String, from: String, value: BigInteger) {
            val a = address(args)
            val b = address(args.drop(64))
            val n = FunctionReturnDecoder.decode(args, uints(args.length / 64)).map { it.value as BigInteger }
            when (selector) {
                selector("addLiquidity(address,address,uint256,uint256,uint256,uint256,address,uint256)") -> {
                    val pair = pairs[key(a, b)] ?: create(a, b)
                    val total = pair.totalSupply()
                    val (reserveA, reserveB) = pair.reserve(a) to pair.reserve(b)
                    val (amountA, amountB) = when {
                        total.signum() == 0 -> n[2] to n[3]
                        n[2] * reserveB / reserveA <= n[3] -> n[2] to n[2] * reserveB / reserveA
                        else -> n[3] * reserveA / reserveB to n[3]
                    }
                    require(amountA >= n[4] && amountB >= n[5]) { "execution reverted: insufficient amount" }
                    // The first deposit mints the whole square root to the receiver. Uniswap V2
                    // subtracts MINIMUM_LIQUIDITY (1000) and locks it at the zero address.
                    val liquidity = if (total.signum() == 0) (amountA * amountB).sqrt()
                    else (amountA * total / reserveA).min(amountB * total / reserveB)
                    require(liquidity.signum() > 0) { "execution reverted: insufficient liquidity minted" }
                    token(a).check(from, router, amountA)
                    token(b).check(from, router, amountB)
                    token(a).transferFrom(from, router, pair.address, amountA)
                    token(b).transferFrom(from, router, pair.address, amountB)
                    pair.erc20.credit(address(args.drop(384)), liquidity)
                }
                selector("removeLiquidity(address,address,uint256,uint256,uint256,address,uint256)") -> {
                    val pair = pairs[key(a, b)] ?: throw IllegalArgumentException("execution reverted: no pair")
                    val liquidity = n[2]
                    val total = pair.totalSupply()
                    val amountA = liquidity * pair.reserve(a) / total
                    val amountB = liquidity * pair.reserve(b) / total
                    require(amountA >= n[3] && amountB >= n[4]) { "execution reverted: insufficient amount" }
                    // The LP tokens go back to the pair, which burns them and pays out both tokens.
                    pair.erc20.transferFrom(from, router, pair.address, liquidity)
                    pair.erc20.move(pair.address, Safe4NodeStub.ZERO_ADDRESS, liquidity)
                    val to = address(args.drop(320))
                    token(a).move(pair.address, to, amountA)
                    token(b).move(pair.address, to, amountB)
                }
                else -> super.send(selector, args, from, value)
            }
        }
    }
}
