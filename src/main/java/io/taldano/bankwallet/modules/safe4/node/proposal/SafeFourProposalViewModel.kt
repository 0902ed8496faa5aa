/*
 * Holds the All and Mine proposal lists and filters both by one search text. load reads a list
 * from the service on the IO dispatcher and caches the raw ProposalInfo. emit rebuilds uiState's
 * display lists from those caches and the current query, so every change to a list or to the query
 * ends in emit. The tab index from setCurrentScreen decides which list a new search reloads, and
 * proposalInfo gives the detail page the raw record behind a card.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class ProposalUiState(
    val createProposalEnable: Boolean,
    val allList: List<ProposalViewItem>?,
    val mineList: List<ProposalViewItem>?,
)

/** The proposals: All and Mine from the chain, and one search over both. */
class SafeFourProposalViewModel(val wallet: Wallet, private val service: SafeFourProposalService) : ViewModel() {
    /**
     * Null until the first successful read, which the screen shows as waiting.
     */
    private var all: List<ProposalInfo>? = null
    private var mine: List<ProposalInfo>? = null
    private var query = ""
    private var currentScreen = 0

    val tabs = SafeFourProposalModule.Tab.values().toList()

    var uiState by mutableStateOf(ProposalUiState(false, null, null))
        private set

    /** Reads the All or the Mine list from the chain again. */
    fun load(isMine: Boolean) {
        viewModelScope.launch {
            // A failed read is swallowed and leaves the cached list and the state as they were.
            val list = runCatching { withContext(Dispatchers.IO) { if (isMine) service.mine() else service.all() } }.getOrNull()
                ?: return@launch
            if (isMine) mine = list else all = list
            // A successful read of either list turns on the create action.
            uiState = uiState.copy(createProposalEnable = true)
            emit()
        }
    }

    fun setCurrentScreen(index: Int) {
        currentScreen = index
    }

    /** Filters both lists; a new search first reads the current tab's list again. */
    fun searchByQuery(text: String) {
        // Only the change from no query to a non-blank one counts as a new search, and further
        // typing just refilters. For example, going from '' to 'a' reloads, but going from 'a' to
        // 'ab' does not.
        val start = query.isEmpty() && text.isNotBlank()
        query = text.trim()
        emit()
        // Index 1 is the Mine tab, following the declaration order of Tab.
        if (start) load(currentScreen == 1)
    }

    fun clearQuery() = searchByQuery("")

    /**
     * All is searched first, so when a proposal is in both lists the All copy is returned.
     */
    fun proposalInfo(id: Int): ProposalInfo? = (all.orEmpty() + mine.orEmpty()).firstOrNull { it.id == id }

    private fun emit() {
        // A query matches an exact id, or a title or creator that contains it, ignoring case. An
        // empty query matches everything.
        val matches = { info: ProposalInfo ->
            query.isEmpty() || info.id.toString() == query || info.title.contains(query, true) || info.creator.contains(query, true)
        }
        uiState = uiState.copy(
            allList = all?.filter(matches)?.mapIndexed(::viewItem),
            mineList = mine?.filter(matches)?.mapIndexed(::viewItem),
        )
    }

    /**
     * The first argument is the 1-based position within the filtered list, so positions change as
     * the search narrows.
     */
    private fun viewItem(index: Int, info: ProposalInfo) = ProposalViewItem(index + 1, info.id, info.title, info.description,
        info.creator, ProposalStatus.getStatus(info.state), NodeConvertFactory.formatSafe(info.payAmount),
        SafeFourProposalModule.formatTime(info.endPayTime))
}
