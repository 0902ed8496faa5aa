package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/**
 * One lock record of an address: its amount, the days it is locked, the heights at which it unlocks
 * and was released, and the node it backs ([frozenAddr]) or votes for ([votedAddr]), or null.
 */
data class LockRecord(
    val id: Long,
    val amount: BigInteger,
    val lockDay: Int,
    val unlockHeight: Long,
    val releaseHeight: Long,
    val frozenAddr: Address?,
    val votedAddr: Address?,
)

/** The account contract that keeps the lock records. */
object AccountManager : Safe4Contract(Address("0x0000000000000000000000000000000000001010")) {

    fun getRecords(kit: EthereumKit, addr: Address): List<LockRecord> {
        val v = call(kit, "getRecords", listOf(AbiAddress(addr.hex)),
            listOf(uintArray(), uintArray(), uintArray(), uintArray(), uintArray(), addressArray()[0], addressArray()[0]))
        val ids = numbers(v[0]); val amounts = numbers(v[1]); val days = numbers(v[2])
        val unlocks = numbers(v[3]); val releases = numbers(v[4])
        fun node(list: List<Address>) = list.map { it.takeUnless { it.hex.trimStart('0', 'x').isEmpty() } }
        val frozen = node(addresses(v[5])); val voted = node(addresses(v[6]))
        return ids.indices.map {
            LockRecord(ids[it].toLong(), amounts[it], days[it].toInt(), unlocks[it].toLong(), releases[it].toLong(), frozen[it], voted[it])
        }
    }

    /** Locks the record [id] for [day] more days. */
    fun addLockDay(id: Long, day: Int): String = encode("addLockDay", Uint256(id), Uint256(day.toLong()))

    /** Withdraws the unlocked records [ids]; id 0 withdraws the node rewards. */
    fun withdrawByID(ids: List<Long>): String = encode("withdrawByID", DynamicArray(Uint256::class.java, ids.map { Uint256(it) }))
}
