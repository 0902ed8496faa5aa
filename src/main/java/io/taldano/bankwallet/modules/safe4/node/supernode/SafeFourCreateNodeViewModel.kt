/*
 * Keeps a super or master node register form in private fields; each onEnter… handler changes one
 * field and calls emit, which rebuilds CreateNodeUiState from all fields through state(). The
 * address and enode handlers also run chain lookups on IO and drop results whose input changed
 * meanwhile. init reads the balance once, and createNodeData packs the current fields for the
 * register call.
 */
package io.taldano.bankwallet.modules.safe4.node.supernode

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.SafeFourCreateNodeModule
import io.taldano.bankwallet.modules.safe4.node.SafeFourCreateNodeModule.CreateNodeData
import io.taldano.ethereumkit.contracts.safe4.MasterNodeStorage
import io.taldano.ethereumkit.contracts.safe4.SuperNodeStorage
import io.taldano.ethereumkit.core.EthereumKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import io.taldano.ethereumkit.models.Address as EvmAddress

data class CreateNodeUiState(
    val addressError: Throwable?,
    val lockAmount: String,
    val availableBalance: BigDecimal?,
    val canBeSend: Boolean,
    val existNode: Boolean,
    val isFounder: Boolean,
    val isOwnAddress: Boolean,
    val existEnode: Boolean,
) {
    /**
     * Just returns isOwnAddress, which state() computes as a case-insensitive match of the entered
     * address with this wallet's receive address.
     */
    fun isInputCurrentWalletAddress() = isOwnAddress
}

/** The register form of a super or master node, checked against the chain as the user types. */
class SafeFourCreateNodeViewModel(val wallet: Wallet, private val isSuper: Boolean, private val evmKit: EthereumKit) : ViewModel() {
    val coinMaxAllowedDecimals = wallet.token.decimals
    val fiatMaxAllowedDecimals = 2
    val coinRate: BigDecimal? = null

    private var isUnion = false
    private var address: Address? = null
    private var name = ""
    private var enode = ""
    private var description = ""
    /**
     * The triple is ordered (partner, creator, voters), as onEnterIncentive builds it. The
     * defaults are 45/10/45 for a super node and 50/50/0 for a master node, and each adds up to
     * 100.
     */
    private var incentive = if (isSuper) Triple(45, 10, 45) else Triple(50, 50, 0)
    private var balance: BigDecimal? = null
    private var existNode = false
    private var isFounder = false
    private var existEnode = false

    /**
     * CreateNodeData takes the creator share (second) before the partner share (first). With no
     * address entered, it gets an empty string.
     */
    val createNodeData: CreateNodeData
        get() = CreateNodeData(isUnion, address?.hex.orEmpty(), SafeFourCreateNodeModule.lockAmount(isSuper, isUnion), name, enode,
            description, incentive.second, incentive.first, incentive.third)

    var uiState by mutableStateOf(state())
        private set

    init {
        viewModelScope.launch {
            // If the read fails, balance stays null; state() then counts it as zero, so canBeSend
            // stays false.
            balance = runCatching { withContext(Dispatchers.IO) { BigDecimal(evmKit.balance).movePointLeft(18) } }.getOrNull()
            emit()
        }
    }

    fun onSelectType(index: Int) {
        isUnion = index == 1
        emit()
    }

    fun onEnterAddress(address: Address?) {
        this.address = address
        // Clears the previous address's lookup flags at once, so they cannot block or pass the new
        // address before its own lookup returns.
        existNode = false
        isFounder = false
        emit()
        // A null address only emits the cleared state; no lookup runs.
        address ?: return
        viewModelScope.launch {
            val addr = EvmAddress(address.hex)
            // A node exists if either the super or the master store knows the address, and
            // likewise for founder. On failure the launch ends, and both flags stay false.
            val (exists, founder) = runCatching {
                withContext(Dispatchers.IO) {
                    (SuperNodeStorage.exist(evmKit, addr) || MasterNodeStorage.exist(evmKit, addr)) to
                        (SuperNodeStorage.existFounder(evmKit, addr) || MasterNodeStorage.existFounder(evmKit, addr))
                }
            }.getOrNull() ?: return@launch
            // Drops the result if the address field changed while the lookup ran, so a slow answer
            // for old input cannot overwrite the current one.
            if (this@SafeFourCreateNodeViewModel.address != address) return@launch
            existNode = exists
            isFounder = founder
            emit()
        }
    }

    fun onEnterNodeName(name: String) {
        this.name = name
        emit()
    }

    fun onEnterENode(enode: String) {
        this.enode = enode
        existEnode = false
        emit()
        viewModelScope.launch {
            val exists = runCatching {
                // True if either store already has this enode. The lookup also runs for blank
                // text, which canBeSend rejects anyway.
                withContext(Dispatchers.IO) { SuperNodeStorage.existEnode(evmKit, enode) || MasterNodeStorage.existEnode(evmKit, enode) }
            }.getOrNull() ?: return@launch
            if (this@SafeFourCreateNodeViewModel.enode != enode) return@launch
            existEnode = exists
            emit()
        }
    }

    fun onEnterIntroduction(description: String) {
        this.description = description
        emit()
    }

    fun onEnterIncentive(partner: Int, creator: Int, voters: Int) {
        incentive = Triple(partner, creator, voters)
        emit()
    }

    /**
     * Sets the voters share to 0.
     */
    fun onEnterIncentive(partner: Int, creator: Int) = onEnterIncentive(partner, creator, 0)

    private fun isOwnAddress() = address?.hex.equals(evmKit.receiveAddress.hex, true)

    private fun state(): CreateNodeUiState {
        // The lock amount comes in wei from lockAmount and moves 18 places to whole coins.
        val lock = BigDecimal(SafeFourCreateNodeModule.lockAmount(isSuper, isUnion)).movePointLeft(18)
        // Every condition must hold. The address must be new, not a founder and not this wallet's
        // own. A name of at least 3 characters is needed only for a super node. The enode must be
        // non-blank and unused, the description at least 12 characters, and the balance at least
        // the lock. For example, an 11-character description keeps the button off.
        val canBeSend = address != null && !existNode && !isFounder && !isOwnAddress() && (!isSuper || name.length >= 3) &&
            enode.isNotBlank() && !existEnode && description.length >= 12 && (balance ?: BigDecimal.ZERO) >= lock
        // addressError is null in every state built here; lockAmount is shown as the plain lock
        // plus the coin code.
        return CreateNodeUiState(null, "${lock.stripTrailingZeros().toPlainString()} ${wallet.coin.code}", balance, canBeSend,
            existNode, isFounder, isOwnAddress(), existEnode)
    }

    private fun emit() {
        uiState = state()
    }
}
