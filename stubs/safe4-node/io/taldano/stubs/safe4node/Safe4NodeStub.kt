// Stand-in for the SAFE4 chain node: a small JSON-RPC server on 127.0.0.1 that keeps the chain's
// state in memory. It answers the eth_* calls the app's kit makes, dispatches eth_call by 4-byte
// selector to the system-contract functions the app reads, and applies a sent transaction at once,
// mining its receipt in a block of its own. It starts from stubs/safe4-node/seed.json.
// Each feature's contracts are a StubContract in a file of its own, registered in `init` below with
// the addresses it serves; the SAFE4 HTTP APIs are GET routes in `routes`, answered with JSON.
// Functions served here: SuperNodeStorage and MasterNodeStorage getNum(), getAll(uint256,uint256),
// getAddrs4Partner(address), exist(address), getInfo(address), getFounders(address), existEnode(string),
// existFounder(address);
// SuperNodeLogic and MasterNodeLogic (NodeLogicContract.kt) register(...), appendRegister(address,uint256),
// changeAddress(address,address), changeName(address,string), changeEnode(address,string),
// changeDescription(address,string), changeIncentivePlan(address,uint256,uint256,uint256);
// SNVote (VoteContract.kt) getTotalVoteNum(address), getTotalAmount(address), getVoters(address),
// voteOrApproval(bool,address,uint256[]), voteOrApprovalWithAmount(bool,address);
// AccountManager (AccountContract.kt) getRecords(address), addLockDay(uint256,uint256), withdrawByID(uint256[]);
// and (LineLockContract.kt) batchDeposit(address,uint256[]), getLineLocks(address);
// the SRC20 counterpart of SAFE (SafeSrc20Contract.kt) deposit(), withdraw(uint256), balanceOf(address);
// Safe3Redeem getInfo(string), redeemAvailable(bytes,address), redeemLocked(bytes,address), redeemMasterNode(bytes,address);
// Proposal (ProposalContract.kt): getBalance(), getNum(), getAll(uint256,uint256), getMineNum(address), getMines(address,uint256,uint256), getInfo(uint256), getVoteInfo(uint256), getRewardIDs(uint256), create(string,uint256,uint256,uint256,uint256,string), vote(uint256,uint256);
// SRC20 tokens (SRC20Contract) totalSupply(), balanceOf(address), getMetadata(), mint(address,uint256), burn(uint256),
// setMetadata(string,string,string,string).
// Liquidity (LiquidityV2.kt, LiquidityV3.kt, seed-liquidity.json): approve, allowance on the tokens
// (Erc20Balances.kt); V2 getPair, addLiquidity, removeLiquidity, getReserves; V3 getPool, slot0, balanceOf, tokenOfOwnerByIndex, positions, decreaseLiquidity, collect.
// HTTP: GET /api/rewards?address= (AccountContract.kt); /dapp/list, /dapp/page?id= (DAppApi, from seed-dapp.json);
// /api/src20/tokens and /api/src20/prices (SRC20Contract).
package io.taldano.stubs.safe4node

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpServer
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress

class Safe4NodeStub(private val port: Int = 18545, seedFile: File = File("stubs/safe4-node/seed.json")) {
    val mapper = ObjectMapper()
    val seed: JsonNode = mapper.readTree(seedFile)
    private val chainId = seed["chainId"].asLong()
    var blockNumber = seed["blockNumber"].asLong()
        private set
    val balances = mutableMapOf<String, BigInteger>()
    private val nonces = mutableMapOf<String, BigInteger>()
    /** The contracts by lower-case address. */
    val contracts = mutableMapOf<String, StubContract>()
    /** The HTTP GET routes by path: they take the query parameters and answer JSON. */
    val routes = mutableMapOf<String, (Map<String, String>) -> JsonNode>()
    private val receipts = mutableMapOf<String, ObjectNode>()
    /** The super and master nodes by their storage contract's address; the logic contracts change them. */
    val nodes = mapOf(SUPER_NODE_STORAGE to nodes(seed["superNodes"]), MASTER_NODE_STORAGE to nodes(seed["masterNodes"]))
    private var server: HttpServer? = null

    class Founder(val lockID: Long, val addr: String, val amount: BigInteger, val height: Long)

    /** A vote for a super node from the seed. */
    class Voter(val addr: String, val amount: BigInteger)

    class Node(val id: Long, var addr: String, val creator: String, var name: String, var enode: String, var description: String,
               val isOfficial: Boolean, val state: Long, var incentive: List<Long>, val founders: MutableList<Founder>,
               val voters: MutableList<Voter>, val createHeight: Long) {
        constructor(json: JsonNode) : this(json["id"].asLong(), json["addr"].asText().lowercase(),
            json["creator"].asText().lowercase(), json["name"].asText(), json["enode"].asText(), json["description"].asText(),
            json["isOfficial"].asBoolean(), json["state"].asLong(), json["incentive"].map { it.asLong() },
            json["founders"].map {
                Founder(it["lockID"].asLong(), it["addr"].asText().lowercase(), safe(it["amount"].asText()), it["height"].asLong())
            }.toMutableList(),
            json["voters"].map { Voter(it["addr"].asText().lowercase(), safe(it["amount"].asText())) }.toMutableList(),
            json["createHeight"].asLong())
    }

    init {
        seed["balances"].fields().forEach { (address, amount) -> balances[address.lowercase()] = safe(amount.asText()) }
        // The features' contracts and routes
        DAppApi(this)
        contracts[Safe3RedeemContract.ADDRESS] = Safe3RedeemContract(this)
        ProposalContract(this).let { contracts[it.address] = it }
        SRC20Contract.load(this).forEach { contracts[it.address] = it }
        routes["/api/src20/tokens"] = { SRC20Contract.tokens(this) }
        routes["/api/src20/prices"] = { SRC20Contract.prices(this) }
        SafeSrc20Contract(this).let { contracts[it.address] = it }
        contracts[ACCOUNT_MANAGER] = AccountContract(this)
        contracts[SUPER_NODE_LOGIC] = NodeLogicContract(this, SUPER_NODE_STORAGE)
        contracts[MASTER_NODE_LOGIC] = NodeLogicContract(this, MASTER_NODE_STORAGE)
        contracts[SN_VOTE] = VoteContract(this)
        SRC20Contract(this, mapper.readTree(File("stubs/safe4-node/seed-liquidity.json"))["token"]).let { contracts[it.address] = it }
        LiquidityV2(this)
        LiquidityV3(this)
    }

    /** Moves [amount] wei of SAFE, as a contract pays out or takes in. */
    fun transfer(from: String, to: String, amount: BigInteger) {
        require((balances[from] ?: BigInteger.ZERO) >= amount) { "execution reverted: insufficient balance" }
        balances[from] = (balances[from] ?: BigInteger.ZERO) - amount
        balances[to] = (balances[to] ?: BigInteger.ZERO) + amount
    }

    fun start(): Safe4NodeStub {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange ->
                val route = routes[exchange.requestURI.path]
                val response = if (exchange.requestMethod == "GET" && route != null) {
                    val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
                        .associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                    synchronized(this@Safe4NodeStub) { route(query) }
                } else {
                    val request = mapper.readTree(exchange.requestBody)
                    if (request.isArray) mapper.createArrayNode().apply { request.forEach { add(answer(it)) } } else answer(request)
                }
                val body = mapper.writeValueAsBytes(response)
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (route == null && exchange.requestMethod == "GET") 404 else 200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    private fun answer(request: JsonNode): JsonNode {
        val response = mapper.createObjectNode().put("jsonrpc", "2.0").set<ObjectNode>("id", request["id"])
        try {
            val params = request["params"]
            // Several answers are fixed where an Ethereum node would compute them. eth_gasPrice is
            // always 1 gwei, and eth_estimateGas is always 100000 whatever the transaction.
            // eth_call and eth_getBalance read the current state and ignore the block parameter
            // that a node would honour.
            when (val method = request["method"].asText()) {
                "eth_chainId" -> response.put("result", hex(chainId))
                "net_version" -> response.put("result", chainId.toString())
                "eth_blockNumber" -> response.put("result", hex(blockNumber))
                "eth_gasPrice" -> response.put("result", hex(1_000_000_000))
                "eth_estimateGas" -> response.put("result", hex(100_000))
                "eth_getBalance" -> response.put("result", Numeric.encodeQuantity(balances[params[0].asText().lowercase()] ?: BigInteger.ZERO))
                "eth_getTransactionCount" -> response.put("result", Numeric.encodeQuantity(nonces[params[0].asText().lowercase()] ?: BigInteger.ZERO))
                "eth_call" -> response.put("result", call(params[0]["to"].asText().lowercase(),
                    params[0]["data"]?.asText() ?: params[0]["input"].asText(), params[0]["from"]?.asText()?.lowercase() ?: ZERO_ADDRESS))
                "eth_sendRawTransaction" -> response.put("result", sendRaw(params[0].asText()))
                "eth_getTransactionReceipt" -> response.set<ObjectNode>("result", receipts[params[0].asText()])
                else -> throw IllegalArgumentException("the method $method does not exist")
            }
        } catch (e: Exception) {
            // Every failure is answered with code -32000, including an unknown method, whereas
            // JSON-RPC 2.0 reserves -32601 for a method that is not found.
            response.set<ObjectNode>("error", mapper.createObjectNode().put("code", -32000).put("message", e.message ?: e.toString()))
        }
        return response
    }

    private fun call(to: String, data: String, from: String): String {
        val selector = data.take(10)
        val args = data.drop(10)
        val outputs: List<Type<*>> = contracts[to]?.call(selector, args, from) ?: when (to) {
            SUPER_NODE_STORAGE, MASTER_NODE_STORAGE -> nodeCall(nodes.getValue(to), selector, args)
            else -> throw IllegalArgumentException("execution reverted")
        }
        return "0x" + FunctionEncoder.encodeConstructor(outputs)
    }

    private fun nodeCall(list: List<Node>, selector: String, args: String): List<Type<*>> = when (selector) {
        selector("getNum()") -> listOf(Uint256(list.size.toLong()))
        selector("getAll(uint256,uint256)") -> {
            val (start, count) = FunctionReturnDecoder.decode(args, uints(2)).map { (it.value as BigInteger).toInt() }
            listOf(addresses(list.drop(start).take(count).map { it.addr }))
        }
        selector("getAddrs4Partner(address)") ->
            listOf(addresses(list.filter { node -> node.founders.any { it.addr == address(args) } }.map { it.addr }))
        selector("exist(address)") -> listOf(Bool(find(list, address(args)) != null))
        selector("getInfo(address)") -> {
            val node = find(list, address(args)) ?: throw IllegalArgumentException("execution reverted: not found")
            listOf(Uint256(node.id), Utf8String(node.name), Address(node.addr), Address(node.creator), Utf8String(node.enode),
                Utf8String(node.description), Bool(node.isOfficial), Uint256(node.state), Uint256(node.incentive[0]),
                Uint256(node.incentive[1]), Uint256(node.incentive[2]), Uint256(blockNumber), Uint256(node.createHeight),
                Uint256(node.createHeight))
        }
        selector("existEnode(string)") -> listOf(Bool(nodes.values.flatten().any { it.enode == string(args) }))
        selector("existFounder(address)") -> listOf(Bool(isFounder(address(args))))
        selector("getFounders(address)") -> {
            val founders = find(list, address(args))?.founders ?: listOf()
            listOf(uintArray(founders.map { BigInteger.valueOf(it.lockID) }), addresses(founders.map { it.addr }),
                uintArray(founders.map { it.amount }), uintArray(founders.map { BigInteger.valueOf(it.height) }))
        }
        else -> throw IllegalArgumentException("execution reverted")
    }

    private fun sendRaw(raw: String): String {
        val transaction = TransactionDecoder.decode(raw) as SignedRawTransaction
        val from = transaction.from.lowercase()
        val nonce = nonces[from] ?: BigInteger.ZERO
        // Only the exact next nonce is accepted. A higher nonce is also refused, under the message
        // "nonce too low", whereas an Ethereum node would hold it in its pool until the gap is
        // filled.
        require(transaction.nonce == nonce) { "nonce too low" }
        // The full gas limit times the gas price is charged and nothing is refunded, whereas an
        // Ethereum node charges only for the gas used; the receipt below still reports 21000 gas
        // used.
        val cost = transaction.value + transaction.gasLimit * transaction.gasPrice
        require((balances[from] ?: BigInteger.ZERO) >= cost) { "insufficient funds for gas * price + value" }
        val to = transaction.to.lowercase()
        val data = Numeric.cleanHexPrefix(transaction.data ?: "")
        // If a contract throws here, the whole transaction is refused with an RPC error before any
        // balance or nonce changes. On an Ethereum chain, a reverted transaction is still mined
        // with status 0x0 and still pays for its gas.
        if (data.length >= 8) contracts[to]?.send("0x" + data.take(8), data.drop(8), from, transaction.value)
        balances[from] = balances.getValue(from) - cost
        balances[to] = (balances[to] ?: BigInteger.ZERO) + transaction.value
        nonces[from] = nonce + BigInteger.ONE
        // Each transaction is mined at once in a block of its own, so its receipt is ready as soon
        // as eth_sendRawTransaction returns.
        blockNumber += 1
        val hash = Hash.sha3(raw)
        // The block hash is the Keccak-256 of the block number's hex rather than of a block
        // header. The receipt always has status 0x1, an all-zero bloom and no logs, so no contract
        // here leaves an event behind, unlike contracts on a real chain.
        receipts[hash] = mapper.createObjectNode().put("transactionHash", hash).put("transactionIndex", "0x0")
            .put("blockHash", Hash.sha3(hex(blockNumber))).put("blockNumber", hex(blockNumber)).put("from", from).put("to", to)
            .put("cumulativeGasUsed", hex(21_000)).put("gasUsed", hex(21_000)).put("status", "0x1")
            .put("logsBloom", "0x" + "0".repeat(512)).putPOJO("logs", listOf<Any>())
        return hash
    }

    fun find(list: List<Node>, addr: String) = list.firstOrNull { it.addr == addr }
    fun isFounder(addr: String) = nodes.values.flatten().any { node -> node.founders.any { it.addr == addr } }
    private fun nodes(json: JsonNode) = json.map(::Node).toMutableList()
    private fun hex(value: Long) = Numeric.encodeQuantity(BigInteger.valueOf(value))

    companion object {
        const val SUPER_NODE_STORAGE = "0x0000000000000000000000000000000000001021"
        const val MASTER_NODE_STORAGE = "0x0000000000000000000000000000000000001031"
        const val SN_VOTE = "0x0000000000000000000000000000000000001051"
        const val SUPER_NODE_LOGIC = "0x0000000000000000000000000000000000001025"
        const val MASTER_NODE_LOGIC = "0x0000000000000000000000000000000000001035"
        const val ACCOUNT_MANAGER = "0x0000000000000000000000000000000000001010"
        const val ZERO_ADDRESS = "0x0000000000000000000000000000000000000000"

        fun safe(amount: String): BigInteger = amount.toBigDecimal().movePointRight(18).toBigInteger()
        fun selector(signature: String) = Hash.sha3String(signature).take(10)
        fun address(args: String) = "0x" + args.take(64).takeLast(40)
        fun string(args: String) = FunctionReturnDecoder.decode(args, listOf(object : TypeReference<Utf8String>() {})
            as List<TypeReference<Type<*>>>)[0].value as String
        /** The ABI-encoded [args] as values of the given [types]. */
        @Suppress("UNCHECKED_CAST")
        fun decode(args: String, vararg types: TypeReference<*>): List<Any> =
            FunctionReturnDecoder.decode(args, types.toList() as List<TypeReference<Type<*>>>).map { it.value }
        fun addresses(list: List<String>) = DynamicArray(Address::class.java, list.map(::Address))
        fun uintArray(list: List<BigInteger>) = DynamicArray(Uint256::class.java, list.map(::Uint256))

        @Suppress("UNCHECKED_CAST")
        fun uints(count: Int) = List(count) { object : TypeReference<Uint256>() {} } as List<TypeReference<Type<*>>>

        @JvmStatic
        fun main(args: Array<String>) {
            Safe4NodeStub().start()
            println("SAFE4 node stand-in on http://127.0.0.1:18545")
        }
    }
}
