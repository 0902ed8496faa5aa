/*
 * Keeps the user's edits to an existing super or master node and decides, field by field, whether
 * each may be sent. Entered values are compared with the last values sent successfully. Address
 * and ENODE also pass existence checks that read both storage contracts on the IO dispatcher. Each
 * update sends one call to the node logic contract through the wallet kit and reports the outcome
 * in sendResult. Only a Sent result moves the saved value, which turns that field's button off
 * again.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.MasterNodeLogic
import io.taldano.ethereumkit.contracts.safe4.MasterNodeStorage
import io.taldano.ethereumkit.contracts.safe4.SuperNodeLogic
import io.taldano.ethereumkit.contracts.safe4.SuperNodeStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger
import io.taldano.ethereumkit.models.Address as EvmAddress

data class NodeEditUiState(
    val wallet: Wallet,
    val addressError: Throwable?,
    val name: String?,
    val nameCanUpdate: Boolean,
    val address: String?,
    val existsNode: Boolean,
    val isFounder: Boolean,
    val isInputCurrentWalletAddress: Boolean,
    val addressCanUpdate: Boolean,
    val enode: String?,
    val existsEnode: Boolean,
    val enodeCanUpdate: Boolean,
    val desc: String?,
    val descCanUpdate: Boolean,
    val incentiveCanUpdate: Boolean,
)

/** Edits the user's own node: each field is sent by its own contract call. */
class SafeFourNodeEditViewModel(private val input: SafeFourNodeEditFragment.Input, private val evmKitWrapper: EvmKitWrapper) : ViewModel() {
    private val isSuper = NodeType.getType(input.nodeType) == NodeType.SuperNode
    private val logic = if (isSuper) SuperNodeLogic else MasterNodeLogic
    private var nodeAddress = input.address
    /**
     * The last name, ENODE and description known to be on chain, in that order; the canUpdate
     * flags compare the entries against these.
     */
    private var saved = listOf(input.name, input.enode, input.desc)
    private var name = input.name
    private var enode = input.enode
    private var desc = input.desc
    private var newAddress: Address? = null
    private var existsNode = false
    private var isFounder = false
    private var existsEnode = false
    /**
     * The pending incentive entry as (partner, creator, voter); null when nothing is waiting to be
     * sent.
     */
    private var incentive: Triple<Int, Int, Int>? = null

    var sendResult by mutableStateOf<SendResult?>(null)
    var uiState by mutableStateOf(state())
        private set

    fun onEnterName(name: String) {
        this.name = name
        emit()
    }

    fun onEnterAddress(address: Address?) {
        newAddress = address
        // The flags are cleared and shown before the check starts, so the address button stays off
        // until the check answers.
        existsNode = false
        isFounder = false
        emit()
        address ?: return
        check(EvmAddress(address.hex)) { addr ->
            existsNode = SuperNodeStorage.exist(evmKitWrapper.evmKit, addr) || MasterNodeStorage.exist(evmKitWrapper.evmKit, addr)
            isFounder = SuperNodeStorage.existFounder(evmKitWrapper.evmKit, addr) || MasterNodeStorage.existFounder(evmKitWrapper.evmKit, addr)
        }
    }

    fun onEnterENODE(enode: String) {
        this.enode = enode
        existsEnode = false
        emit()
        check(enode) { existsEnode = SuperNodeStorage.existEnode(evmKitWrapper.evmKit, it) || MasterNodeStorage.existEnode(evmKitWrapper.evmKit, it) }
    }

    fun onEnterDesc(desc: String) {
        this.desc = desc
        emit()
    }

    fun onEnterIncentive(partner: Int, creator: Int, voter: Int) {
        incentive = Triple(partner, creator, voter)
        emit()
    }

    fun updateName() = update(SuperNodeLogic.changeName(EvmAddress(nodeAddress), name)) { saved = listOf(name, saved[1], saved[2]) }

    fun updateAddress() {
        val address = newAddress ?: return
        update(logic.changeAddress(EvmAddress(nodeAddress), EvmAddress(address.hex))) { nodeAddress = address.hex }
    }

    fun updateEnode() = update(logic.changeEnode(EvmAddress(nodeAddress), enode)) { saved = listOf(saved[0], enode, saved[2]) }

    fun updateDesc() = update(logic.changeDescription(EvmAddress(nodeAddress), desc)) { saved = listOf(saved[0], saved[1], desc) }

    fun updateIncentive() {
        // The stored triple is destructured by position and passed creator first, as the contract
        // call takes it.
        val (partner, creator, voter) = incentive ?: return
        update(SuperNodeLogic.changeIncentivePlan(EvmAddress(nodeAddress), creator, partner, voter)) { incentive = null }
    }

    /** Runs the chain check [read] for [value] off the main thread, then shows its result. */
    private fun <T> check(value: T, read: (T) -> Unit) {
        viewModelScope.launch {
            // A failed read is dropped, so the flags keep the false they were reset to and the
            // field counts as free.
            runCatching { withContext(Dispatchers.IO) { read(value) } }
            emit()
        }
    }

    private fun update(data: String, onSent: () -> Unit) {
        // Only one send runs at a time: updates are ignored while a call is Sending, and a new one
        // may start after Failed or Sent.
        if (sendResult == SendResult.Sending) return
        sendResult = SendResult.Sending
        viewModelScope.launch {
            // Sent with zero value and a 300,000 gas limit; data is the encoded call built by the
            // caller.
            val result = evmKitWrapper.sendSingle(logic.address, BigInteger.ZERO, data, BigInteger.valueOf(300_000))
            if (result is SendResult.Sent) onSent()
            sendResult = result
            emit()
        }
    }

    private fun state(): NodeEditUiState {
        // True only when a new address is entered and equals the wallet's own, ignoring case. With
        // no entry, the null-safe equals gives false.
        val own = newAddress?.hex.equals(evmKitWrapper.evmKit.receiveAddress.hex, true)
        // Name needs at least 8 characters and description 12. For example, a saved name AlphaNode
        // with the entry AlphaNode2 enables the name button until a Sent result saves AlphaNode2.
        // The address button needs an entry that differs from the current node address and is not
        // a node, a founder or this wallet.
        return NodeEditUiState(input.wallet, null, input.name, name != saved[0] && name.length >= 8, input.address, existsNode,
            isFounder, own, newAddress != null && !newAddress!!.hex.equals(nodeAddress, true) && !existsNode && !isFounder && !own,
            input.enode, existsEnode, enode != saved[1] && enode.isNotBlank() && !existsEnode, input.desc,
            desc != saved[2] && desc.length >= 12, incentive != null)
    }

    private fun emit() {
        uiState = state()
    }
}
