/*
 * Builds the line-lock send view model for one wallet, taking its send adapter and connectivity
 * from the app-wide managers.
 */
package io.taldano.bankwallet.modules.safe4.linelocksafe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.ISendEthereumAdapter
import io.taldano.bankwallet.entities.Wallet

object LineLockSafeModule {
    class Factory(private val wallet: Wallet) : ViewModelProvider.Factory {
        /**
         * The wallet's adapter is cast to ISendEthereumAdapter, so creation throws for a wallet
         * without such an adapter.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LineLockSendSafeViewModel(wallet,
            App.adapterManager.getAdapterForWallet(wallet) as ISendEthereumAdapter, App.connectivityManager) as T
    }
}
