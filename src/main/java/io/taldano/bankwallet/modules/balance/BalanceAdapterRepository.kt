package io.taldano.bankwallet.modules.balance

import io.taldano.bankwallet.core.AdapterState
import io.taldano.bankwallet.core.managers.AdapterManager
import io.taldano.bankwallet.entities.Wallet

/** The balance adapters of the wallets, as the balance screens read them. */
class BalanceAdapterRepository(private val adapterManager: AdapterManager, private val balanceCache: BalanceCache) {

    /** The adapter's state; a wallet whose adapter is not made yet is still syncing. */
    fun state(wallet: Wallet): AdapterState =
        adapterManager.getBalanceAdapterForWallet(wallet)?.balanceState ?: AdapterState.Syncing
}
