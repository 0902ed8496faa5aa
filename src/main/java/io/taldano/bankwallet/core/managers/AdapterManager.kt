/*
 * Keeps one Safe3Adapter per SAFE3 wallet in a map. An IO coroutine fills that map as
 * WalletManager's active wallets change. SAFE4 adapters are not stored: `getAdapterForWallet`
 * builds a new one from the chain's kit on every call.
 */
package io.taldano.bankwallet.core.managers

import io.taldano.bankwallet.core.ISendEthereumAdapter
import io.taldano.bankwallet.core.adapters.Safe3Adapter
import io.taldano.bankwallet.entities.Wallet
import io.taldano.ethereumkit.contracts.safe4.SRC20Token
import io.taldano.ethereumkit.models.Address
import io.taldano.marketkit.models.BlockchainType
import io.taldano.marketkit.models.TokenType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/**
 * The adapters of the active account's wallets: the SAFE3 coin's, made and read as the wallets become
 * active, and the SAFE4 ones, made when asked for.
 */
class AdapterManager(walletManager: WalletManager, private val evmBlockchainManager: EvmBlockchainManager) {
    /**
     * Concurrent because the IO collector writes it while callers on other threads read it.
     */
    private val adapters = ConcurrentHashMap<Wallet, Safe3Adapter>()

    init {
        CoroutineScope(Dispatchers.IO).launch {
            walletManager.activeWalletsFlow.collect { wallets ->
                wallets.filter { it.token.blockchain.type == BlockchainType.Safe && !adapters.containsKey(it) }.forEach {
                    // With no active account there is no kit, so the wallet is skipped and only
                    // tried again on a later emission.
                    val evmKit = evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper?.evmKit
                        ?: return@forEach
                    // Stored before refresh, so a caller may get the adapter still in Syncing
                    // while refresh blocks on the network.
                    Safe3Adapter(it, evmKit).also { adapter -> adapters[it] = adapter }.refresh()
                }
            }
        }
    }

    fun getBalanceAdapterForWallet(wallet: Wallet): Safe3Adapter? = adapters[wallet]

    /**
     * Null when there is no active account; otherwise a new adapter around the shared wrapper.
     */
    fun getAdapterForWallet(wallet: Wallet): ISendEthereumAdapter? =
        evmBlockchainManager.getEvmKitManager(wallet.token.blockchain.type).evmKitWrapper?.let { Safe4Adapter(wallet, it) }
}

/** A SAFE4 wallet: the native coin, or an SRC20 token read through its contract. */
private class Safe4Adapter(private val wallet: Wallet, override val evmKitWrapper: EvmKitWrapper) : ISendEthereumAdapter {
    /**
     * Computed on each read and blocks on the network.
     */
    override val balance: BigDecimal
        get() {
            val kit = evmKitWrapper.evmKit
            // The native coin comes from the kit's balance. An SRC20 token comes from its
            // contract's balanceOf for the kit's receive address.
            val raw = when (val type = wallet.token.type) {
                TokenType.Native -> kit.balance
                is TokenType.Eip20 -> SRC20Token.balanceOf(kit, Address(type.address), kit.receiveAddress)
            }
            // Scales the raw integer by the token's decimals, e.g. 1500000000000000000 with 18
            // decimals gives 1.5.
            return raw.toBigDecimal().movePointLeft(wallet.token.decimals).stripTrailingZeros()
        }
}
