package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/** One proposal as the proposal contract returns it: the amount in wei, the pay times in seconds. */
data class ProposalRecord(
    val id: Int,
    val creator: Address,
    val title: String,
    val payAmount: BigInteger,
    val payTimes: Long,
    val startPayTime: Long,
    val endPayTime: Long,
    val description: String,
    val state: Int,
    val createHeight: Long,
    val updateHeight: Long,
)

/** The proposal system contract: its pool, the proposals (all, or a creator's, by page), create and vote. */
object Proposal : Safe4Contract(Address("0x0000000000000000000000000000000000001071")) {

    /** The pool that proposals are paid from. */
    fun getBalance(kit: EthereumKit): BigInteger = call(kit, "getBalance", listOf(), uint())[0].value as BigInteger

    fun getNum(kit: EthereumKit): Int = number(call(kit, "getNum", listOf(), uint())[0]).toInt()

    fun getAll(kit: EthereumKit, start: Int, count: Int): List<Int> =
        ids(call(kit, "getAll", listOf(Uint256(start.toLong()), Uint256(count.toLong())), listOf(uintArray()))[0])

    fun getMineNum(kit: EthereumKit, creator: Address): Int =
        number(call(kit, "getMineNum", listOf(AbiAddress(creator.hex)), uint())[0]).toInt()

    fun getMines(kit: EthereumKit, creator: Address, start: Int, count: Int): List<Int> =
        ids(call(kit, "getMines", listOf(AbiAddress(creator.hex), Uint256(start.toLong()), Uint256(count.toLong())), listOf(uintArray()))[0])

    fun getInfo(kit: EthereumKit, id: Int): ProposalRecord {
        val string = object : TypeReference<Utf8String>() {}
        val v = call(kit, "getInfo", listOf(Uint256(id.toLong())), listOf(uint()[0], object : TypeReference<AbiAddress>() {},
            string, uint()[0], uint()[0], uint()[0], uint()[0], string, uint()[0], uint()[0], uint()[0]))
        return ProposalRecord(number(v[0]).toInt(), Address(v[1].value as String), v[2].value as String, number(v[3]),
            number(v[4]).toLong(), number(v[5]).toLong(), number(v[6]).toLong(), v[7].value as String, number(v[8]).toInt(),
            number(v[9]).toLong(), number(v[10]).toLong())
    }

    /** The votes cast on proposal [id]: each voter with its choice (1 agree, 2 refuse, 3 abstain). */
    fun getVoteInfo(kit: EthereumKit, id: Int): List<Pair<Address, Int>> {
        val v = call(kit, "getVoteInfo", listOf(Uint256(id.toLong())), listOf(addressArray()[0], uintArray()))
        return addresses(v[0]).zip(ids(v[1]))
    }

    /** The ids of the lock records that pay proposal [id] out to its creator. */
    fun getRewardIDs(kit: EthereumKit, id: Int): List<Long> =
        numbers(call(kit, "getRewardIDs", listOf(Uint256(id.toLong())), listOf(uintArray()))[0]).map { it.toLong() }

    /** The data of a transaction that creates a proposal; times in seconds. */
    fun create(title: String, payAmount: BigInteger, payTimes: Long, startPayTime: Long, endPayTime: Long, description: String): String =
        encode("create", Utf8String(title), Uint256(payAmount), Uint256(payTimes), Uint256(startPayTime), Uint256(endPayTime),
            Utf8String(description))

    /** The data of a transaction that votes [voteResult] on proposal [id]. */
    fun vote(id: Int, voteResult: Int): String = encode("vote", Uint256(id.toLong()), Uint256(voteResult.toLong()))

    private fun number(value: Type<*>) = value.value as BigInteger

    private fun ids(value: Type<*>) = numbers(value).map { it.toInt() }
}
