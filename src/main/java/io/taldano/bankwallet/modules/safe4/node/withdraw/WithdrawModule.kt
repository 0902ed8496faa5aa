/*
 * Holds the withdraw screens' navigation input, the factory for their view models and the item and
 * UI-state types they emit. The factory fetches the SafeFour EVM kit wrapper on each create call
 * and picks the view model by the requested class. Any class it does not name gets a
 * WithdrawNodeViewModel that keeps only records whose frozen address exists in the chosen node
 * storage.
 */
package io.taldano.bankwallet.modules.safe4.node.withdraw

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalService
import io.taldano.bankwallet.modules.safe4.node.withdraw.proposal.WithdrawAvailableViewModel
import io.taldano.bankwallet.modules.safe4.node.withdraw.vote.WithdrawVoteViewModel
import io.taldano.ethereumkit.contracts.safe4.MasterNodeStorage
import io.taldano.ethereumkit.contracts.safe4.SuperNodeStorage
import io.taldano.marketkit.models.BlockchainType
import kotlinx.parcelize.Parcelize

object WithdrawModule {
    @Parcelize
    data class Input(val wallet: Wallet?, val isSuperNode: Boolean) : Parcelable

    /** Builds the view model of each withdraw screen; the stake screen lists the super-node or master-node stakes. */
    class Factory(private val isSuperNode: Boolean, private val wallet: Wallet) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The !! throws if the SafeFour kit manager has no wrapper, so create needs that
            // chain's kit to be present.
            val wrapper = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!
            // Chosen on every create, but only the fallback branch uses it.
            val storage = if (isSuperNode) SuperNodeStorage else MasterNodeStorage
            // The fallback branch answers any other class, so the unchecked cast holds only when T
            // is WithdrawNodeViewModel or a supertype of it.
            return when (modelClass) {
                LockedInfoViewModel::class.java -> LockedInfoViewModel(wallet, wrapper, App.connectivityManager)
                WithdrawVoteViewModel::class.java -> WithdrawVoteViewModel(wrapper, App.connectivityManager)
                WithdrawAvailableViewModel::class.java -> WithdrawAvailableViewModel(wrapper.evmKit.receiveAddress,
                    WithdrawService(wrapper), SafeFourProposalService(wrapper), App.connectivityManager)
                else -> WithdrawNodeViewModel(wrapper, App.connectivityManager) { kit, record ->
                    record.frozenAddr?.let { storage.exist(kit, it) } == true
                }
            } as T
        }
    }

    /** One lock record to withdraw: its unlock [height], amount as text and the node [address] it belongs to. */
    data class WithDrawInfo(
        val id: Long,
        val height: Long,
        val releaseHeight: Long?,
        val amount: String,
        val address: String,
        val enable: Boolean,
        var checked: Boolean = false,
    )

    /**
     * enableWithdraw is true when at least one item is checked.
     */
    data class WithDrawNodeUiState(val list: List<WithDrawInfo>?, val enableWithdraw: Boolean, val showConfirmDialog: Boolean)

    /** One of the wallet's lock records: [address] the node it backs, [address2] the node it votes for. */
    data class WithDrawLockedInfo(
        val id: Long,
        val amount: String,
        val withdrawEnable: Boolean,
        val addLockDayEnable: Boolean,
        val unlockHeight: Long,
        val releaseHeight: Long,
        val address: String,
        val address2: String?,
    )

    /**
     * list is null while loading and empty after a failed or empty read.
     */
    data class WithDrawLockedUiState(val list: List<WithDrawLockedInfo>?, val canWithdrawAll: Boolean, val showConfirmDialog: Boolean)
}
