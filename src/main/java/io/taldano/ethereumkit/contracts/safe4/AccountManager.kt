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
 * The account contract of SAFE4, where SAFE is locked. Its batch deposit is encoded by
 * Safe4Web3jUtils.getBatchDepositTransactionInput.
 */
object AccountManager : Safe4Contract(Address("0x0000000000000000000000000000000000001101")) {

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
}
