/*
 * Holds one lock record; value is a raw BigInteger, and the two heights and three of the addresses
 * may be absent.
 */
package io.taldano.bankwallet.modules.safe4.node

import java.math.BigInteger

data class LockRecordInfo(
    val id: Long,
    val unlockHeight: Long?,
    val releaseHeight: Long?,
    val value: BigInteger,
    val address: String?,
    val address2: String?,
    val frozenAddr: String?,
    val contact: String,
    val creator: String,
    val type: Int,
    val withEnable: Boolean,
)
