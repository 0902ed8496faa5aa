/*
 * Reads one node from the chain once, when the view model is created, and turns it into the
 * details screen's state. The read runs on the IO dispatcher; if it throws or gives null, the
 * initial empty state stays. Amounts become SAFE strings, and the incentive plan becomes both
 * percent text and a 0-to-1 fraction. Each founder is marked as the wallet's own when its address
 * matches the receive address, ignoring case.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.modules.safe4.node.vote.SafeFourVoteModule
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/** The summary of a node as the details screen shows it. */
data class NodeInfoView(
    val id: Int,
    val status: NodeStatus,
    val address: String,
    val creator: String,
    val name: String,
    val createPledge: String,
    val voteCompleteCount: String,
    val enode: String,
    val desc: String,
)

/** One founder's row of the Creator tab. */
data class CreatorView(val id: String, val address: String, val amount: String, val isMine: Boolean)

data class NodeInfoUiState(
    val nodeInfo: NodeInfoView?,
    val creatorText: String,
    val partnerText: String,
    val voterText: String,
    val creator: Float,
    val partner: Float,
    val voter: Float,
    val creatorList: List<CreatorView>,
)

/** One node's details read from the chain: summary, reward split and founders. */
class SafeFourNodeInfoViewModel(
    private val isSuperNode: Boolean,
    private val address: Address,
    private val receiveAddress: Address,
    private val service: SafeFourNodeService,
) : ViewModel() {
    /**
     * Super nodes show every info tab; master nodes show only the Creator tab.
     */
    val tabs = if (isSuperNode) SafeFourVoteModule.TabInfo.values().toList() else listOf(SafeFourVoteModule.TabInfo.Creator)

    var uiState by mutableStateOf(NodeInfoUiState(null, "", "", "", 0f, 0f, 0f, listOf()))
        private set

    init {
        viewModelScope.launch {
            val node = runCatching { withContext(Dispatchers.IO) { service.info(address) } }.getOrNull() ?: return@launch
            val plan = node.incentivePlan
            // An incentive of 45 gives the text 45% and the fraction 0.45. toInt truncates, so
            // 45.7 would read 45%.
            uiState = NodeInfoUiState(
                NodeInfoView(node.id, node.state, node.addr, node.creator, node.name, "${safe(node.totalAmount)} SAFE",
                    safe(node.allVoteNum), node.enode, node.description),
                "${plan.creator.toInt()}%", "${plan.partner.toInt()}%", "${plan.voter.toInt()}%",
                plan.creator / 100, plan.partner / 100, plan.voter / 100,
                node.founders.map {
                    CreatorView(it.lockID.toString(), it.addr.hex, safe(it.amount), it.addr.hex.equals(receiveAddress.hex, true))
                },
            )
        }
    }

    fun isSuper() = isSuperNode

    /**
     * Converts wei to SAFE, cut down to two decimals. For example, 1234567890000000000000 becomes
     * 1234.56, and 5000 × 10^18 becomes 5000 rather than 5E+3 through toPlainString.
     */
    private fun safe(value: BigInteger) =
        BigDecimal(value).movePointLeft(18).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
