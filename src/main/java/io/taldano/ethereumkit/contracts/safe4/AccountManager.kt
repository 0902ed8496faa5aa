package io.taldano.ethereumkit.contracts.safe4

import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger
import org.web3j.abi.datatypes.Address as AbiAddress

/** One lock of a line lock: its owner, amount and days. */
data class LineLockRecord(val addr: Address, val amount: BigInteger, val lockDay: Long)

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

/**
 * The account contract of SAFE4, where SAFE is locked and the lock records are kept. Its batch deposit is encoded by
 * Safe4Web3jUtils.getBatchDepositTransactionInput.
 */
object AccountManager : Safe4Contract(Address("0x0000000000000000000000000000000000001010")) {

    /** The line locks that [addr] made, one record per lock. */
    @Suppress("UNCHECKED_CAST")
    fun getLineLocks(kit: EthereumKit, addr: Address): List<LineLockRecord> {
        val values = call(kit, "getLineLocks", listOf(AbiAddress(addr.hex)), listOf(
            object : TypeReference<DynamicArray<AbiAddress>>() {},
            object : TypeReference<DynamicArray<Uint256>>() {},
            object : TypeReference<DynamicArray<Uint256>>() {},
        )).map { it.value as List<*> }
        return values[0].indices.map {
            LineLockRecord(Address((values[0][it] as AbiAddress).value), (values[1][it] as Uint256).value,
                (values[2][it] as Uint256).value.toLong())
        }
    }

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
