/*
 * Builds the lock-info view model from the EVM kit of the wallet's blockchain.
 */
package io.taldano.bankwallet.modules.safe4.linelocksafe.lockinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet

object LineLockInfoModule {
    class Factory(private val wallet: Wallet) : ViewModelProvider.Factory {
        /**
         * The kit wrapper is forced non-null, so this throws when the manager holds no wrapper for
         * that blockchain.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LineLockInfoViewModel(App.evmBlockchainManager.getEvmKitManager(wallet.token.blockchain.type).evmKitWrapper!!.evmKit) as T
    }
}
