/*
 * Loads a node's voters once at creation on IO and publishes them as VoteRecordUiState. The list
 * stays null while loading or after a failed read, and is empty for a master node.
 */
package io.taldano.bankwallet.modules.safe4.node.vote

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.ethereumkit.contracts.safe4.SNVote
import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One voter of a super node with the amount it votes. */
data class VoteRecordView(val index: Int, val address: String, val lockValue: String, val isMine: Boolean)

/**
 * null means not loaded yet or the read failed; an empty list means no voters.
 */
data class VoteRecordUiState(val voteRecords: List<VoteRecordView>?)

/** The voters of a super node from the vote contract; a master node has none. */
class SafeFourVoteRecordViewModel(isSuper: Boolean, address: Address, evmKit: EthereumKit) : ViewModel() {
    var uiState by mutableStateOf(VoteRecordUiState(null))
        private set

    init {
        viewModelScope.launch {
            // A master node never queries the vote contract. A failed query returns early and
            // leaves the state null.
            val voters = if (!isSuper) listOf() else runCatching {
                withContext(Dispatchers.IO) { SNVote.getVoters(evmKit, address) }
            }.getOrNull() ?: return@launch
            // index is the voter's position in the contract's list; isMine is a case-insensitive
            // match with this wallet's receive address.
            uiState = VoteRecordUiState(voters.mapIndexed { index, (voter, amount) ->
                VoteRecordView(index, voter.hex, NodeConvertFactory.formatSafe(amount),
                    voter.hex.equals(evmKit.receiveAddress.hex, true))
            })
        }
    }
}
