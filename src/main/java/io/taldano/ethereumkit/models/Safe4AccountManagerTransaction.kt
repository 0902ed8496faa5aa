/*
 * Holds one account-manager event record and converts it into a Transaction whose value is the
 * stored amount multiplied by a caller-supplied count.
 */
package io.taldano.ethereumkit.models

import java.math.BigInteger

data class Safe4AccountManagerTransaction(
    val hash: ByteArray,
    val blockNumber: Long,
    val timeStamp: Long,
    val from: Address,
    val to: Address,
    val amount: BigInteger,
    val action: String,
    val lockId: String,
    val lockDay: Int,
    val eventLogIndex: Int
) {
    /**
     * Multiplies amount by size, so amount 5 with size 3 gives a value of 15, and size 0 gives
     * zero.
     */
    fun transaction(size: Int): Transaction {
        return Transaction(
            hash,
            timeStamp,
            false,
            blockNumber,
            null,
            from,
            to,
            amount * BigInteger.valueOf(size.toLong()),
            lockDay = lockDay,
            eventLogIndex = eventLogIndex,
        )
    }
}
