package io.taldano.bankwallet.modules.safe4.node

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.ethereumkit.models.Address
import io.taldano.marketkit.models.BlockchainType
import kotlinx.parcelize.Parcelize

object SafeFourModule {

    class Factory(
        private val address: Address,
        private val nodeType: Int,
        private val title: String,
        private val wallet: Wallet,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val evmKit = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!.evmKit
            val service = SafeFourNodeService(evmKit, NodeType.getType(nodeType), App.appDatabase.nodeInfoDao())
            return SafeFourNodeViewModel(wallet, address, nodeType, title, service) as T
        }
    }

    @Parcelize
    data class Input(val titleRes: Int, val nodeType: Int, val wallet: Wallet?) : Parcelable

    @Parcelize
    data class CreateInput(val wallet: Wallet?, val isSuper: Boolean) : Parcelable

    @Parcelize
    data class AddLockDayInput(val lockId: List<Long>?, val wallet: Wallet?) : Parcelable

    @Parcelize
    data class LineLockInput(val wallet: Wallet?) : Parcelable
}
