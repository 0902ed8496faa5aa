package io.taldano.bankwallet.modules.safe4.node.safe3

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.storage.RedeemStorage
import io.taldano.bankwallet.entities.Wallet
import io.taldano.marketkit.models.BlockchainType
import kotlinx.parcelize.Parcelize

object RedeemSafe3Module {

    @Parcelize
    data class Input(val wallet: Wallet, val safe3Wallet: Wallet?) : Parcelable

    /** Redeems with a SAFE3 private key that the user enters, to [wallet]'s SAFE4 address. */
    class Factory(private val wallet: Wallet) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RedeemSafe3ViewModel(evmKitWrapper(), RedeemStorage(App.appDatabase)) as T
    }

    /** Redeems with the key of the local SAFE3 wallet [srcWallet], to [wallet]'s SAFE4 address. */
    class LocalFactory(private val wallet: Wallet, private val srcWallet: Wallet) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RedeemSafe3LocalViewModel(evmKitWrapper(), RedeemStorage(App.appDatabase),
                App.adapterManager.getBalanceAdapterForWallet(srcWallet)!!) as T
    }

    private fun evmKitWrapper() = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!
}
