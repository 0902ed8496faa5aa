package io.taldano.ethereumkit.models

import java.math.BigInteger

/** A transaction of the account's history. */
class Transaction(
    val hash: ByteArray,
    val timestamp: Long,
    val isFailed: Boolean,
    val blockNumber: Long? = null,
    val transactionIndex: Int? = null,
    val from: Address? = null,
    val to: Address? = null,
    val value: BigInteger? = null,
    val lockDay: Int? = null,
    val eventLogIndex: Int? = null,
)
