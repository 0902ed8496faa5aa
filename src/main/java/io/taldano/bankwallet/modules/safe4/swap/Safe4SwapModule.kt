/*
 * Builds the swap ViewModel from two wallets, looking up the send adapter for each one in the
 * app's adapter manager when the model is created.
 */
package io.taldano.bankwallet.modules.safe4.swap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.marketkit.models.BlockchainType
import io.taldano.marketkit.models.TokenQuery
import io.taldano.marketkit.models.TokenType

object Safe4SwapModule {
    /** The SRC20 token that SAFE swaps with 1:1 (its row is in the market seed). */
    val safeSrc20Query = TokenQuery(BlockchainType.SafeFour, TokenType.Eip20("0x5afe000000000000000000000000000000000020"))

    /**
     * wallet1 starts as the side swapped from and wallet2 as the side swapped to. create returns
     * Safe4SwapViewModel whatever modelClass is asked for.
     */
    class Factory(private val wallet1: Wallet, private val wallet2: Wallet) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = Safe4SwapViewModel(wallet1, wallet2,
            App.adapterManager.getAdapterForWallet(wallet1)!!, App.adapterManager.getAdapterForWallet(wallet2)!!,
            App.connectivityManager) as T
    }
}
