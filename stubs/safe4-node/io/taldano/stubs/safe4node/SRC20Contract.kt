// Part of the SAFE4 node stand-in (see Safe4NodeStub): the SRC20 token contracts, one per token of
// stubs/safe4-node/seed-src20.json, and the SAFE4 HTTP API's SRC20 tokens and prices routes.
package io.taldano.stubs.safe4node

import com.fasterxml.jackson.databind.JsonNode
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/** One SRC20 token: balances, metadata and the owner's mint, burn and metadata update. */
class SRC20Contract(stub: Safe4NodeStub, private val json: JsonNode) : StubContract(stub), Erc20Token {
    val address: String = json["address"].asText().lowercase()
    private val type = json["type"].asInt()
    private val creator = json["creator"].asText().lowercase()
    private val decimals = json["decimals"].asInt()
    private val balances = json["balances"].fields().asSequence()
        .associate { (addr, amount) -> addr.lowercase() to amount.asText().toBigDecimal().movePointRight(decimals).toBigInteger() }
        .toMutableMap()
    private var metadata = json["metadata"].map { it.asText() }
    override val erc20 = Erc20Balances(balances)

    private fun totalSupply() = balances.values.fold(BigInteger.ZERO, BigInteger::add)

    override fun call(selector: String, args: String, from: String): List<Type<*>> = when (selector) {
        Safe4NodeStub.selector("totalSupply()") -> listOf(Uint256(totalSupply()))
        Safe4NodeStub.selector("balanceOf(address)") -> listOf(Uint256(balances[Safe4NodeStub.address(args)] ?: BigInteger.ZERO))
        Safe4NodeStub.selector("getMetadata()") -> metadata.map(::Utf8String)
        else -> erc20.call(selector, args) ?: throw IllegalArgumentException("execution reverted")
    }

    override fun send(selector: String, args: String, from: String, value: BigInteger) {
        when (selector) {
            Safe4NodeStub.selector("mint(address,uint256)") -> {
                require(type != 0) { "execution reverted: not mintable" }
                require(from == creator) { "execution reverted: caller is not the owner" }
                val (to, amount) = FunctionReturnDecoder.decode(args, refs(object : TypeReference<Address>() {},
                    object : TypeReference<Uint256>() {})).map { it.value }
                balances[(to as String).lowercase()] = (balances[to.lowercase()] ?: BigInteger.ZERO) + amount as BigInteger
            }
            Safe4NodeStub.selector("burn(uint256)") -> {
                require(type == 2) { "execution reverted: not burnable" }
                val amount = FunctionReturnDecoder.decode(args, refs(object : TypeReference<Uint256>() {}))[0].value as BigInteger
                require((balances[from] ?: BigInteger.ZERO) >= amount) { "execution reverted: burn amount exceeds balance" }
                balances[from] = balances.getValue(from) - amount
            }
            Safe4NodeStub.selector("setMetadata(string,string,string,string)") -> {
                require(from == creator) { "execution reverted: caller is not the owner" }
                metadata = FunctionReturnDecoder.decode(args, refs(*Array(4) { object : TypeReference<Utf8String>() {} }))
                    .map { it.value as String }
            }
            else -> require(erc20.send(selector, args, from)) { "execution reverted" }
        }
    }

    companion object {
        fun load(stub: Safe4NodeStub) =
            stub.mapper.readTree(File("stubs/safe4-node/seed-src20.json"))["tokens"].map { SRC20Contract(stub, it) }

        /** GET /api/src20/tokens: each token's address, symbol, creator, chainId, decimals, name, type, logoURI, version. */
        fun tokens(stub: Safe4NodeStub) = stub.mapper.createArrayNode().apply {
            all(stub).forEach { token ->
                add(stub.mapper.createObjectNode().put("address", token.address).put("symbol", token.json["symbol"].asText())
                    .put("creator", token.creator).put("chainId", stub.seed["chainId"].asText())
                    .put("decimals", token.decimals.toString()).put("name", token.json["name"].asText()).put("type", token.type)
                    .put("logoURI", token.json["logoURI"].asText()).put("version", token.json["version"].asText()))
            }
        }

        /** GET /api/src20/prices: each token's USD price and its change over 24 hours in percent. */
        fun prices(stub: Safe4NodeStub) = stub.mapper.createArrayNode().apply {
            all(stub).forEach { token ->
                val price = BigDecimal(token.json["price"].asText())
                val before = BigDecimal(token.json["price24h"].asText())
                val change = (price - before).movePointRight(2).divide(before, 2, RoundingMode.HALF_UP)
                add(stub.mapper.createObjectNode().put("address", token.address).put("name", token.json["name"].asText())
                    .put("symbol", token.json["symbol"].asText()).put("price", price.toPlainString()).put("change", change.toPlainString()))
            }
        }

        private fun all(stub: Safe4NodeStub) = stub.contracts.values.filterIsInstance<SRC20Contract>()

        @Suppress("UNCHECKED_CAST")
        private fun refs(vararg refs: TypeReference<*>) = refs.toList() as List<TypeReference<Type<*>>>
    }
}
