/*
 * Holds one locked amount with its id, address, unlock height and optional record-use info.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import com.alsadex.types.accountmanager.RecordUseInfo
import java.math.BigInteger

data class LockedRecord(
    val lockedId: BigInteger,
    val amount: BigInteger,
    val address: String,
    val unlockHeight: BigInteger,
    val recordInfo: RecordUseInfo?
)
