/*
 * Loads the account's V2 or V3 liquidity positions from the service, shows them filtered by tab,
 * and runs the remove flow for one position. refresh loads on the IO dispatcher for the version
 * selected when it started and drops the result if the version changed meanwhile; a tab change
 * only filters the loaded items again. To remove, call setTempItem, then onSelectPercent, then
 * removeLiquidity or removeV3Liquidity. The outcome arrives through the two LiveData messages, and
 * reset clears the choice.
 */
package io.taldano.bankwallet.modules.swap.liquidity.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.HSCaution
import io.taldano.bankwallet.entities.ViewState
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityListModule.LiquidityTab
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityListModule.LiquidityVersion
import io.taldano.bankwallet.ui.compose.TranslatableString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger

/** The wallet's liquidity positions by version and tab, and taking a chosen percent of one out. */
class LiquidityListViewModel(private val service: LiquidityService) : ViewModel() {
    val liquidityVersions = LiquidityVersion.values()
    var selectedVersion by mutableStateOf(LiquidityVersion.V2)
        private set
    val tabs = LiquidityTab.values().toList()
    var selectedTab by mutableStateOf(LiquidityTab.Active)
        private set
    /**
     * Starts as loading with no items; init replaces it at once.
     */
    var uiState by mutableStateOf(LiquidityUiState(listOf(), ViewState.Loading, false, 0))
        private set

    /**
     * One LiveData carries a failed send's caution text and the other the success text; reset
     * clears only the error.
     */
    val removeErrorMessage = MutableLiveData<String?>()
    val removeSuccessMessage = MutableLiveData<String>()

    /**
     * The position chosen for removal; caution() needs it to tell whether the chosen percent
     * removes anything.
     */
    var tempItem: LiquidityViewItem? = null
        private set
    var tempIndex = 0
        private set
    val amountCaution: HSCaution?
        get() = uiState.amountCaution

    private var items = listOf<LiquidityViewItem>()
    /**
     * Cached after the first successful fetch and reused by every later refresh.
     */
    private var wallets: List<Wallet>? = null

    init {
        refresh()
    }

    fun onSelectVersion(version: LiquidityVersion) {
        selectedVersion = version
        refresh()
    }

    fun onSelect(tab: LiquidityTab) {
        selectedTab = tab
        emitState()
    }

    /** Reads the selected version's positions from the chain again. */
    fun refresh() {
        val version = selectedVersion
        // Loading is shown while the old items stay in the state until the new ones arrive.
        uiState = uiState.copy(viewState = ViewState.Loading)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val wallets = wallets ?: service.wallets().also { wallets = it }
                    if (version == LiquidityVersion.V3) service.v3Items(wallets) else service.v2Items(wallets)
                }
            }
            // Without this check, a load started before a version switch would replace the new
            // version's positions with the old one's.
            if (version != selectedVersion) return@launch
            // A failure empties the list and reports Error rather than keeping the stale items.
            items = result.getOrDefault(listOf())
            emitState(result.exceptionOrNull()?.let { ViewState.Error(it) } ?: ViewState.Success)
        }
    }

    /** Chooses the position to remove from; no percent of it is chosen yet. */
    fun setTempItem(item: LiquidityViewItem) {
        tempItem = item
        // Resetting to 0 also sets the caution that asks for a percent, since 0 is outside 1..100.
        onSelectPercent(0)
    }

    fun setTempIndex(index: Int) {
        tempIndex = index
    }

    fun onSelectPercent(percent: Int) {
        uiState = uiState.copy(selectPercent = percent, amountCaution = caution(percent))
    }

    fun removeLiquidity(index: Int, walletA: Wallet, addressA: String, walletB: Wallet, addressB: String) {
        // The index is into the tab-filtered list in uiState; an index out of range does nothing.
        val item = uiState.liquidityViewItems.getOrNull(index) ?: return
        remove { service.removeV2(item, removedLiquidity(item), deadline()) }
    }

    fun removeV3Liquidity(index: Int, item: LiquidityViewItem) {
        remove { service.removeV3(item, removedLiquidity(item), deadline()) }
    }

    /** Forgets the position chosen for removal and its percent. */
    fun reset() {
        tempItem = null
        tempIndex = 0
        removeErrorMessage.value = null
        uiState = uiState.copy(selectPercent = 0, amountCaution = null)
    }

    /** The liquidity that the selected percent of [item] is. */
    fun removedLiquidity(item: LiquidityViewItem, percent: Int = uiState.selectPercent): BigInteger =
        item.liquidity * BigInteger.valueOf(percent.toLong()) / HUNDRED

    /**
     * removedLiquidity truncates: 1000 liquidity at 33% gives 330, but 1 at 50% gives 0, so the
     * second check reports no liquidity even for a valid percent; a missing tempItem also counts
     * as no liquidity.
     */
    private fun caution(percent: Int): HSCaution? = when {
        percent !in 1..100 -> HSCaution(TranslatableString.ResString(R.string.Liquidity_Remove_Select_Percent))
        tempItem?.let { removedLiquidity(it, percent).signum() > 0 } != true ->
            HSCaution(TranslatableString.ResString(R.string.Liquidity_Remove_No_Liquidity))
        else -> null
    }

    private fun remove(send: suspend () -> SendResult) {
        viewModelScope.launch {
            // Any result other than Failed is reported with the success message.
            when (val result = send()) {
                is SendResult.Failed -> removeErrorMessage.value = result.caution.getString()
                else -> removeSuccessMessage.value = App.instance.getString(R.string.Liquidity_Remove_Success)
            }
        }
    }

    private fun emitState(viewState: ViewState = uiState.viewState) {
        val active = selectedTab == LiquidityTab.Active
        // The Active tab shows positions with positive liquidity; the other tab shows those with
        // none left.
        uiState = uiState.copy(liquidityViewItems = items.filter { (it.liquidity.signum() > 0) == active }, viewState = viewState)
    }

    /**
     * Unix seconds twenty minutes from now, passed on as the removal's deadline.
     */
    private fun deadline() = System.currentTimeMillis() / 1000 + 20 * 60

    companion object {
        private val HUNDRED: BigInteger = BigInteger.valueOf(100)
    }
}
