/*
 * Carries a node registration into its confirmation screen and builds the view model for it. The
 * Parcelable Input travels through navigation, and Factory passes it to
 * SafeFourConfirmationViewModel together with the SafeFour chain's EVM kit wrapper.
 */
package io.taldano.bankwallet.modules.safe4.node.confirmation

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.SafeFourCreateNodeModule.CreateNodeData
import io.taldano.marketkit.models.BlockchainType
import kotlinx.parcelize.Parcelize

object SafeFourConfirmationModule {
    /** A node registration to confirm; after it is sent the back stack pops to [popUpToId] ([popUpInclusive] 1: it too). */
    @Parcelize
    data class Input(
        val isSuper: Boolean,
        val createNodeData: CreateNodeData,
        val wallet: Wallet,
        val popUpToId: Int,
        val popUpInclusive: Int,
    ) : Parcelable

    /**
     * The wrapper is looked up when the view model is created, and the !! throws if the SafeFour
     * kit manager has none. Whatever class is requested, the result is this one view model cast to
     * T.
     */
    class Factory(private val input: Input) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SafeFourConfirmationViewModel(input, App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!) as T
    }
}
