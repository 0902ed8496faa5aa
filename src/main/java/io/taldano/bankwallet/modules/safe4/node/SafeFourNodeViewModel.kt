/*
 * Lists the super or master nodes for one wallet address in the All and Mine tabs, with a text
 * search over both. load first shows the cached list from the node-info table, then reads All from
 * the chain page by page, then reads Mine and the registration flags. A search instead reads every
 * node at once. The fields total, loadedFromChain, loadedOnce and loading drive the paging, and
 * emit rebuilds both lists each time.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

data class NodeUiState(
    val title: String,
    val nodeList: List<NodeViewItem>?,
    val mineList: List<NodeViewItem>?,
    val isRegisterNode: Pair<Boolean, Boolean>,
)

/** The super or master nodes: All in pages, Mine, and a search over both. */
class SafeFourNodeViewModel(
    val wallet: Wallet,
    private val address: Address,
    val nodeType: Int,
    title: String,
    private val service: SafeFourNodeService,
) : ViewModel() {
    private val isSuper = nodeType == NodeType.SuperNode.ordinal
    private var allNodes = listOf<NodeInfo>()
    private var mineNodes = listOf<NodeInfo>()
    private var total = 0
    /**
     * The number of nodes read from the chain in the current pass, which is also the start index
     * of the next page.
     */
    private var loadedFromChain = 0
    /**
     * Set once a chain page succeeds; until then, an empty allNodes gives nodeList null rather
     * than an empty list.
     */
    private var loadedOnce = false
    private var loading = false
    private var query = ""
    private var searchJob: Job? = null

    val tabs = listOf(0 to R.string.Safe_Four_Node_Tab_All, 1 to R.string.Safe_Four_Node_Tab_Mine)
    val menuName = if (isSuper) R.string.Safe_Four_Register_Super_Node else R.string.Safe_Four_Register_Master_Node
    val registerHintText = if (isSuper) R.string.Safe_Four_Super_Node_Hint else R.string.Safe_Four_Master_Node_Hint
    val alreadyRegisterText = R.string.Safe_Four_Node_Already_Registered
    val voteButtonName = R.string.Safe_Four_Vote
    val joinButtonName = R.string.Safe_Four_Node_Join_Partner

    var uiState by mutableStateOf(NodeUiState(title, null, null, false to false))
        private set

    /** Reads the lists from the chain again, from the first page; the screen calls it each time it shows. */
    fun load() {
        viewModelScope.launch {
            val cached = withContext(Dispatchers.IO) { service.cached() }
            // The cache is used only if the previous pass never reached the chain, so earlier
            // chain data is not replaced by it.
            if (cached.isNotEmpty() && !loadedOnce) allNodes = cached
            emit()
            loadedFromChain = 0
            loadedOnce = false
            // With loadedFromChain at 0, this page replaces allNodes, and the service replaces the
            // cached table too.
            loadNextPage()
            // A failure here keeps the previous Mine list and registration flags.
            val (mine, registered) = runCatching {
                withContext(Dispatchers.IO) { service.mine(address) to service.isRegistered(address) }
            }.getOrNull() ?: return@launch
            mineNodes = mine
            uiState = uiState.copy(isRegisterNode = registered)
            emit()
        }
    }

    fun isSuperNode() = isSuper

    /**
     * Registering is offered only when the address is neither a super node nor a master node.
     */
    fun menuEnable() = !uiState.isRegisterNode.first && !uiState.isRegisterNode.second

    fun receiveAddress() = address.hex

    fun onBottomReached() {
        // No paging happens while searching, because the search already holds every node.
        if (query.isEmpty()) viewModelScope.launch { loadNextPage() }
    }

    fun searchByQuery(text: String) {
        query = text.trim()
        searchJob?.cancel()
        if (query.isEmpty()) return emit()
        emit()
        searchJob = viewModelScope.launch {
            // all() reads the whole list as one page from 0, which also rewrites the cache. A
            // failure leaves the current list in place, filtered by the new query.
            val everyNode = runCatching { withContext(Dispatchers.IO) { service.all() } }.getOrNull() ?: return@launch
            allNodes = everyNode
            total = everyNode.size
            loadedFromChain = everyNode.size
            emit()
        }
    }

    fun clearQuery() = searchByQuery("")

    private suspend fun loadNextPage() {
        // Until a page succeeds it always tries; after that, it stops once every node counted in
        // total has been read.
        if (loading || loadedOnce && loadedFromChain >= total) return
        loading = true
        try {
            val nodes = withContext(Dispatchers.IO) {
                // Total is read again for each page, so nodes registered in the meantime extend
                // the paging. With 23 nodes, pages start at 0, 10 and 20, the last holding 3, and
                // then 23 >= 23 stops it.
                total = service.total()
                if (loadedFromChain >= total) listOf() else service.page(loadedFromChain, minOf(pageSize, total - loadedFromChain))
            }
            allNodes = (if (loadedFromChain == 0) listOf() else allNodes) + nodes
            loadedFromChain += nodes.size
            loadedOnce = true
        } catch (e: Exception) {
            // the node is out of reach: the cached list stays
        } finally {
            loading = false
        }
        emit()
    }

    private fun emit() {
        // A node matches on an exact id, or on a name or address that contains the query, ignoring
        // case. The query 12 matches id 12, but not id 120 unless its name or address contains 12.
        val matches = { node: NodeInfo ->
            query.isEmpty() || node.id.toString() == query || node.name.contains(query, true) || node.addr.contains(query, true)
        }
        uiState = uiState.copy(
            nodeList = if (!loadedOnce && allNodes.isEmpty()) null else allNodes.filter(matches).mapIndexed(::viewItem),
            mineList = mineNodes.filter(matches).mapIndexed(::viewItem),
        )
    }

    private fun viewItem(index: Int, node: NodeInfo): NodeViewItem {
        val me = address.hex
        val isCreator = node.creator.equals(me, true)
        val isPartner = !isCreator && node.founders.any { it.addr.hex.equals(me, true) }
        // The share of the pledge limit, with four decimals rounded down: 1250 SAFE of a super
        // node's 5000 gives 0.25, shown as 25%.
        val progress = BigDecimal(node.totalAmount).divide(BigDecimal(service.pledgeLimit), 4, RoundingMode.DOWN).toFloat()
        return NodeViewItem(node.id, index + 1, node.addr, node.name, node.description, node.enode, node.state,
            node.incentivePlan, node.founders, safe(node.totalVoteNum), safe(node.totalAmount), progress,
            "${(progress * 100).toInt()}%", node.availableLimit > BigInteger.ZERO, isCreator, isPartner, isSuper,
            R.drawable.logo_safe_24)
    }

    private fun safe(value: BigInteger) =
        BigDecimal(value).movePointLeft(18).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    companion object {
        private const val pageSize = 10
    }
}
