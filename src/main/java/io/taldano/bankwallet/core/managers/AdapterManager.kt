package io.taldano.bankwallet.core.managers

import io.taldano.bankwallet.core.adapters.Safe3Adapter
import io.taldano.bankwallet.entities.Wallet
import io.taldano.marketkit.models.BlockchainType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** The adapters of the active wallets (the SAFE3 coin's), made and read as the wallets become active. */
class AdapterManager(walletManager: WalletManager, private val evmBlockchainManager: EvmBlockchainManager) {
    private val adapters = ConcurrentHashMap<Wallet, Safe3Adapter>()

    init {
        CoroutineScope(Dispatchers.IO).launch {
            walletManager.activeWalletsFlow.collect { wallets ->
                wallets.filter { it.token.blockchain.type == BlockchainType.Safe && !adapters.containsKey(it) }.forEach {
                    val evmKit = evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper?.evmKit
                        ?: return@forEach
                    Safe3Adapter(it, evmKit).also { adapter -> adapters[it] = adapter }.refresh()
                }
            }
        }
    }

    fun getBalanceAdapterForWallet(wallet: Wallet): Safe3Adapter? = adapters[wallet]
}
