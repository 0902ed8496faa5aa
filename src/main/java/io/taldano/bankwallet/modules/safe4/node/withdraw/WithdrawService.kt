package io.taldano.bankwallet.modules.safe4.node.withdraw

import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.AccountManager
import java.math.BigInteger

/** Withdraws lock records by id (id 0: the node rewards) through the one send path. */
class WithdrawService(private val evmKitWrapper: EvmKitWrapper) {
    /** The transaction's hash once sent, or null when the send failed. */
    suspend fun withdraw(ids: List<Long>): String? =
        (evmKitWrapper.sendSingle(AccountManager.address, BigInteger.ZERO, AccountManager.withdrawByID(ids), BigInteger.valueOf(300_000))
            as? SendResult.Sent)?.let { it.transactionHash ?: "" }
}
