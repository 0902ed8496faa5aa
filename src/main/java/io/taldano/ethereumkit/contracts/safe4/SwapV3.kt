package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Int24
import org.web3j.abi.datatypes.generated.Uint24
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Hash
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/** The V3 factory: the pool of two tokens at a fee, if there is one. */
object SwapV3Factory : Safe4Contract(Address("0x5afe000000000000000000000000000000000040")) {
    fun getPool(kit: EthereumKit, token0: Address, token1: Address, fee: BigInteger): Address =
        Address(call(kit, "getPool", listOf(AbiAddress(token0.hex), AbiAddress(token1.hex), Uint24(fee)),
            listOf(object : TypeReference<AbiAddress>() {}))[0].value as String)
}

/** A V3 pool at [address]: its current square-root price (times 2^96) and tick. */
class SwapV3Pool(address: Address) : Safe4Contract(address) {
    fun slot0(kit: EthereumKit): Pair<BigInteger, BigInteger> =
        call(kit, "slot0", listOf(), listOf(uint()[0], object : TypeReference<Int24>() {})).let { it[0].value as BigInteger to it[1].value as BigInteger }
}

/** The V3 position manager: the owner's position NFTs, a position's data, and taking liquidity out of one. */
object SwapV3PositionManager : Safe4Contract(Address("0x5afe000000000000000000000000000000000041")) {
    val gasLimit: BigInteger = BigInteger.valueOf(300_000)
    private val maxUint128: BigInteger = BigInteger.TWO.pow(128) - BigInteger.ONE

    fun balanceOf(kit: EthereumKit, owner: Address): Int =
        (call(kit, "balanceOf", listOf(AbiAddress(owner.hex)), uint())[0].value as BigInteger).toInt()

    fun tokenOfOwnerByIndex(kit: EthereumKit, owner: Address, index: Int): BigInteger =
        call(kit, "tokenOfOwnerByIndex", listOf(AbiAddress(owner.hex), Uint256(index.toLong())), uint())[0].value as BigInteger

    /** positions(uint256): token0, token1, fee, tickLower, tickUpper, liquidity, tokensOwed0, tokensOwed1 (without nonce, operator and fee growth). */
    fun positions(kit: EthereumKit, tokenId: BigInteger): List<Any> {
        val address = object : TypeReference<AbiAddress>() {}
        val tick = object : TypeReference<Int24>() {}
        val values = call(kit, "positions", listOf(Uint256(tokenId)), listOf(uint()[0], address, address, address, uint()[0], tick, tick,
            uint()[0], uint()[0], uint()[0], uint()[0], uint()[0])).map { it.value }
        return values.slice(2..7) + values.slice(10..11)
    }

    /** decreaseLiquidity((tokenId, liquidity, amount0Min, amount1Min, deadline)): the amounts stay owed to the position. */
    fun decreaseLiquidity(tokenId: BigInteger, liquidity: BigInteger, deadline: Long): String =
        tuple("decreaseLiquidity((uint256,uint128,uint256,uint256,uint256))",
            Uint256(tokenId), Uint256(liquidity), Uint256(0), Uint256(0), Uint256(deadline))

    /** collect((tokenId, recipient, amount0Max, amount1Max)): pays all that the position is owed to [recipient]. */
    fun collect(tokenId: BigInteger, recipient: Address): String =
        tuple("collect((uint256,address,uint128,uint128))", Uint256(tokenId), AbiAddress(recipient.hex), Uint256(maxUint128), Uint256(maxUint128))

    /** A static tuple is encoded as its fields in a row. */
    private fun tuple(signature: String, vararg fields: Type<*>) =
        Hash.sha3String(signature).take(10) + FunctionEncoder.encodeConstructor(fields.toList())
}
