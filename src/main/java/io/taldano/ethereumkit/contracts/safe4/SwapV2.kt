package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/** The V2 liquidity factory: the pair of two tokens, if there is one. */
object SwapV2Factory : Safe4Contract(Address("0x5afe000000000000000000000000000000000030")) {
    fun getPair(kit: EthereumKit, tokenA: Address, tokenB: Address): Address? =
        (call(kit, "getPair", listOf(AbiAddress(tokenA.hex), AbiAddress(tokenB.hex)), listOf(object : TypeReference<AbiAddress>() {}))[0]
            .value as String).let(::Address).takeIf { BigInteger(it.hex.removePrefix("0x"), 16).signum() != 0 }
}

/** The V2 router: adds liquidity to a pair (making it when there is none) and removes it; amounts in the tokens' units. */
object SwapV2Router : Safe4Contract(Address("0x5afe000000000000000000000000000000000031")) {
    val gasLimit: BigInteger = BigInteger.valueOf(300_000)

    fun addLiquidity(tokenA: Address, tokenB: Address, amountA: BigInteger, amountB: BigInteger, amountAMin: BigInteger,
                     amountBMin: BigInteger, to: Address, deadline: Long): String =
        encode("addLiquidity", AbiAddress(tokenA.hex), AbiAddress(tokenB.hex), Uint256(amountA), Uint256(amountB), Uint256(amountAMin),
            Uint256(amountBMin), AbiAddress(to.hex), Uint256(deadline))

    fun removeLiquidity(tokenA: Address, tokenB: Address, liquidity: BigInteger, amountAMin: BigInteger, amountBMin: BigInteger,
                        to: Address, deadline: Long): String =
        encode("removeLiquidity", AbiAddress(tokenA.hex), AbiAddress(tokenB.hex), Uint256(liquidity), Uint256(amountAMin),
            Uint256(amountBMin), AbiAddress(to.hex), Uint256(deadline))
}

/** A V2 pair at [address]: its reserves, in the order of its tokens' addresses. Its LP token reads as an SRC20 token. */
class SwapV2Pair(address: Address) : Safe4Contract(address) {
    fun getReserves(kit: EthereumKit): Pair<BigInteger, BigInteger> =
        call(kit, "getReserves", listOf(), List(3) { uint()[0] }).let { it[0].value as BigInteger to it[1].value as BigInteger }
}
