/*
 * Builds the view models of the SAFE4 node screens and holds the parcelable inputs passed between
 * them. Each factory fetches the SafeFour EVM kit wrapper at the moment the view model is created,
 * so that wrapper must already exist; a null wrapper throws there. The list and info factories
 * also build a SafeFourNodeService over the app's node-info table for the given node type. The
 * add-lock-day and edit factories hand the wrapper itself to their view models.
 */
package io.taldano.bankwallet.modules.safe4.node

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.addlockday.AddLockDayViewModel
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
            // The Int node type is turned into a NodeType for the service, while the view model
            // still gets the raw Int.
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
    /** The most days a lock record can be locked for in all. */
    const val MAX_LOCK_DAY = 3600

    /** One lock record on the add-lock-day screen: days locked so far and the most days it can still take. */
    data class AddLockRecordInfo(val recordId: Long, val lockedAmount: String, val lockedDay: Int, val maxLockDay: Int, val enable: Boolean)

    class FactoryAddLockDay(private val wallet: Wallet, private val lockId: List<Long>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AddLockDayViewModel(lockId, wrapper()) as T
    }

    class FactoryInfo(private val input: SafeFourNodeInfoFragment.Input) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val wrapper = wrapper()
            val service = SafeFourNodeService(wrapper.evmKit, NodeType.getType(input.nodeType), App.appDatabase.nodeInfoDao())
            // The node counts as super only for NodeType.SuperNode. The wallet's receive address
            // is passed so the founder rows that belong to this wallet can be marked.
            return SafeFourNodeInfoViewModel(NodeType.getType(input.nodeType) == NodeType.SuperNode, Address(input.address),
                wrapper.evmKit.receiveAddress, service) as T
        }
    }

    class FactoryEdit(private val input: SafeFourNodeEditFragment.Input) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SafeFourNodeEditViewModel(input, wrapper()) as T
    }

    /**
     * Shared by the last three factories. It reads the wrapper afresh on each call and throws if
     * the SafeFour wrapper is null.
     */
    private fun wrapper() = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!
}
