/*
 * Hands out one EvmKitManager per blockchain type, all using the same RPC URL. Each manager builds
 * an EthereumKit for the active account on first read and builds a new one when the active
 * account's id changes. EvmKitWrapper runs every send on IO and turns any exception into a Failed
 * result instead of throwing.
 */
package io.taldano.bankwallet.core.managers

import io.taldano.bankwallet.core.HSCaution
import io.taldano.bankwallet.entities.AccountType
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.core.Signer
import io.taldano.ethereumkit.models.Address
import io.taldano.marketkit.models.BlockchainType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigInteger

/** The EVM kits of the active account, one manager per EVM blockchain. */
class EvmBlockchainManager(private val accountManager: AccountManager, private val rpcUrl: String) {
    /**
     * Filled on first request for a type and kept for the life of this object.
     */
    private val managers = mutableMapOf<BlockchainType, EvmKitManager>()

    fun getEvmKitManager(blockchainType: BlockchainType): EvmKitManager =
        managers.getOrPut(blockchainType) { EvmKitManager(accountManager, rpcUrl) }
}

/** Holds the kit of the active account; null while there is no account. */
class EvmKitManager(private val accountManager: AccountManager, private val rpcUrl: String) {
    /**
     * Pairs the account id with its wrapper, so that a change of active account can be noticed.
     */
    private var wrapper: Pair<String, EvmKitWrapper>? = null

    val evmKitWrapper: EvmKitWrapper?
        @Synchronized get() {
            val account = accountManager.activeAccount ?: return null
            // Same id: the cached wrapper is reused. Once `save` makes another account active, the
            // next read builds a new kit from that account's seed.
            wrapper?.takeIf { it.first == account.id }?.let { return it.second }
            val seed = (account.type as AccountType.Mnemonic).seed
            return EvmKitWrapper(EthereumKit(rpcUrl, Signer.credentials(seed))).also { wrapper = account.id to it }
        }
}

/** The kit and the one send path that every SAFE4 transaction takes. */
class EvmKitWrapper(val evmKit: EthereumKit) {

    suspend fun sendSingle(to: Address, value: BigInteger, data: String, gasLimit: BigInteger): SendResult =
        withContext(Dispatchers.IO) {
            try {
                SendResult.Sent(evmKit.send(to, value, data, gasLimit))
            } catch (e: Exception) {
                // Falls back to the exception's class name when it has no message.
                SendResult.Failed(HSCaution(TranslatableString.PlainString(e.message ?: e.javaClass.simpleName)))
            }
        }
}
