/*
 * Holds the factories of the vote screens. Factory gives SafeFourVoteViewModel the SafeFour kit
 * wrapper and a SafeFourNodeService for the input's node type and the node info table.
 * FactoryVoteRecord gives SafeFourVoteRecordViewModel a super-node flag, the node address and the
 * kit. TabInfo lists two tab titles.
 */
package io.taldano.bankwallet.modules.safe4.node.vote

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.safe4.node.NodeType
import io.taldano.bankwallet.modules.safe4.node.SafeFourNodeInfoFragment
import io.taldano.bankwallet.modules.safe4.node.SafeFourNodeService
import io.taldano.ethereumkit.models.Address
import io.taldano.marketkit.models.BlockchainType

object SafeFourVoteModule {
    enum class TabInfo(@StringRes val titleResId: Int) {
        Creator(R.string.Safe_Four_Node_Tab_Creator),
        Voters(R.string.Safe_Four_Node_Tab_Voters),
    }

    class Factory(private val input: SafeFourVoteFragment.Input) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The `!!` throws if the SafeFour kit manager has no wrapper yet.
            val wrapper = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!
            val service = SafeFourNodeService(wrapper.evmKit, NodeType.getType(input.nodeType), App.appDatabase.nodeInfoDao())
            return SafeFourVoteViewModel(input, wrapper, service) as T
        }
    }

    class FactoryVoteRecord(private val input: SafeFourNodeInfoFragment.Input) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val evmKit = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!.evmKit
            // Only NodeType.SuperNode counts as super; any other resolved type makes the record
            // view model skip the voter query.
            return SafeFourVoteRecordViewModel(NodeType.getType(input.nodeType) == NodeType.SuperNode, Address(input.address), evmKit) as T
        }
    }
}
