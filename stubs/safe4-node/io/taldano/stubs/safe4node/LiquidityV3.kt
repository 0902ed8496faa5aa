// Part of the SAFE4 node stand-in (see Safe4NodeStub): the V3 liquidity contracts of
// stubs/safe4-node/seed-liquidity.json. The factory answers getPool(address,address,uint24); each pool
// slot0() (sqrtPriceX96, tick); the position manager the position NFTs: balanceOf(address),
// tokenOfOwnerByIndex(address,uint256), positions(uint256), and applies
// decreaseLiquidity((uint256,uint128,uint256,uint256,uint256)) and collect((uint256,address,uint128,uint128)).
// A position's amounts come from its liquidity, its tick range and the pool's current price.
package io.taldano.stubs.safe4node

import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.address
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.selector
import io.taldano.stubs.safe4node.Safe4NodeStub.Companion.uints
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Int24
import org.web3j.abi.datatypes.generated.Uint256
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger

class LiquidityV3(private val stub: Safe4NodeStub) {
    private val seed = stub.mapper.readTree(File("stubs/safe4-node/seed-liquidity.json"))["v3"]
    private val pools = seed["pools"].map { Pool(it["address"].asText().lowercase(), it["token0"].asText().lowercase(),
        it["token1"].asText().lowercase(), it["fee"].asLong(), BigInteger(it["sqrtPriceX96"].asText()), it["tick"].asLong()) }
    private val positions = seed["positions"].map {
        Position(it["tokenId"].asLong(), it["owner"].asText().lowercase(), pools.first { pool -> pool.address == it["pool"].asText().lowercase() },
            it["tickLower"].asLong(), it["tickUpper"].asLong(), BigInteger(it["liquidity"].asText()))
    }

    class Position(val tokenId: Long, val owner: String, val pool: Pool, val tickLower: Long, val tickUpper: Long, var liquidity: BigInteger) {
        var owed0: BigInteger = BigInteger.ZERO
        var owed1: BigInteger = BigInteger.ZERO
    }

    inner class Pool(val address: String, val token0: String, val token1: String, val fee: Long, val sqrtPriceX96: BigInteger,
                     val tick: Long) : StubContract(stub) {
        override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
            // Only sqrtPriceX96 and tick are returned. A Uniswap V3 pool's slot0 also returns the
            // observation fields, feeProtocol and unlocked.
            selector("slot0()") -> listOf(Uint256(sqrtPriceX96), Int24(tick))
            else -> super.call(selector, args, from)
        }
    }

    init {
        stub.contracts[seed["factory"].asText().lowercase()] = Factory()
        stub.contracts[seed["positionManager"].asText().lowercase()] = Manager()
        pools.forEach { stub.contracts[it.address] = it }
        positions.forEach {
            val (amount0, amount1) = amounts(it, it.liquidity)
            token(it.pool.token0).credit(it.pool.address, amount0)
            token(it.pool.token1).credit(it.pool.address, amount1)
        }
    }

    private fun token(address: String) = (stub.contracts[address] as Erc20Token).erc20

    /** The two token amounts that [liquidity] in the position's range is worth at the pool's price. */
    private fun amounts(position: Position, liquidity: BigInteger): Pair<BigInteger, BigInteger> {
        val price = position.pool.sqrtPriceX96
        val lower = sqrtPriceAt(position.tickLower)
        val upper = sqrtPriceAt(position.tickUpper)
        return when {
            price <= lower -> (liquidity * Q96 * (upper - lower) / upper / lower) to BigInteger.ZERO
            price < upper -> (liquidity * Q96 * (upper - price) / upper / price) to (liquidity * (price - lower) / Q96)
            else -> BigInteger.ZERO to (liquidity * (upper - lower) / Q96)
        }
    }

    /**
     * This uses a double power approximation, where Uniswap V3's TickMath gives an exact
     * fixed-point value, so derived amounts can differ in the low digits.
     */
    private fun sqrtPriceAt(tick: Long) = BigDecimal(Math.pow(1.0001, tick / 2.0)).multiply(BigDecimal(Q96)).toBigInteger()

    private inner class Factory : StubContract(stub) {
        override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
            selector("getPool(address,address,uint24)") -> {
                val tokens = setOf(address(args), address(args.drop(64)))
                val fee = FunctionReturnDecoder.decode(args, uints(3))[2].value as BigInteger
                listOf(Address(pools.firstOrNull { setOf(it.token0, it.token1) == tokens && it.fee == fee.toLong() }?.address
                    ?: Safe4NodeStub.ZERO_ADDRESS))
            }
            else -> super.call(selector, args, from)
        }
    }

    private inner class Manager : StubContract(stub) {
        private fun position(tokenId: BigInteger) = positions.firstOrNull { it.tokenId == tokenId.toLong() }
            ?: throw IllegalArgumentException("execution reverted: invalid token ID")

        override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
            selector("balanceOf(address)") -> listOf(Uint256(positions.count { it.owner == address(args) }.toLong()))
            selector("tokenOfOwnerByIndex(address,uint256)") -> {
                val index = (FunctionReturnDecoder.decode(args, uints(2))[1].value as BigInteger).toInt()
                listOf(Uint256(positions.filter { it.owner == address(args) }.getOrNull(index)?.tokenId
                    ?: throw IllegalArgumentException("execution reverted: owner index out of bounds")))
            }
            selector("positions(uint256)") -> {
                val p = position(FunctionReturnDecoder.decode(args, uints(1))[0].value as BigInteger)
                // Nonce, operator and both fee-growth fields are fixed at zero, and owed amounts
                // grow only through decreaseLiquidity, so positions never earn swap fees.
                listOf(Uint256(0), Address(Safe4NodeStub.ZERO_ADDRESS), Address(p.pool.token0), Address(p.pool.token1), Uint256(p.pool.fee),
                    Int24(p.tickLower), Int24(p.tickUpper), Uint256(p.liquidity), Uint256(0), Uint256(0), Uint256(p.owed0), Uint256(p.owed1))
            }
            else -> super.call(selector, args, from)
        }

        override fun send(selector: String, args: String, from: String, value: BigInteger) {
            val n = FunctionReturnDecoder.decode(args, uints(args.length / 64)).map { it.value as BigInteger }
            val position = position(n[0])
            // Only the owner passes, where Uniswap V3's position manager also accepts an approved
            // address or operator. The decreaseLiquidity deadline is never read, though the real
            // one reverts once it has passed.
            require(position.owner == from) { "execution reverted: not approved" }
            when (selector) {
                selector("decreaseLiquidity((uint256,uint128,uint256,uint256,uint256))") -> {
                    require(n[1] <= position.liquidity) { "execution reverted: liquidity exceeds the position's" }
                    val (amount0, amount1) = amounts(position, n[1])
                    require(amount0 >= n[2] && amount1 >= n[3]) { "execution reverted: price slippage check" }
                    position.liquidity -= n[1]
                    position.owed0 += amount0
                    position.owed1 += amount1
                }
                selector("collect((uint256,address,uint128,uint128))") -> {
                    val (amount0, amount1) = position.owed0.min(n[2]) to position.owed1.min(n[3])
                    token(position.pool.token0).move(position.pool.address, address(args.drop(64)), amount0)
                    token(position.pool.token1).move(position.pool.address, address(args.drop(64)), amount1)
                    position.owed0 -= amount0
                    position.owed1 -= amount1
                }
                else -> super.send(selector, args, from, value)
            }
        }
    }

    companion object {
        private val Q96: BigInteger = BigInteger.TWO.pow(96)
    }
}
