/*
 * Private fields hold the balance, the node's lacking amount, the chosen join value, the lock
 * records and the typed amount. Each handler changes one field and calls emit, which rebuilds
 * VoteUiState through state(). init reads the balance and, for a join, the lacking amount, or
 * otherwise the lock records, on IO once. send picks target, value and call data from isJoin and
 * voteMode, sends one transaction and publishes the SendResult.
 */
package io.taldano.bankwallet.modules.safe4.node.vote

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.safe4.node.NodeType
import io.taldano.bankwallet.modules.safe4.node.SafeFourCreateNodeModule
import io.taldano.bankwallet.modules.safe4.node.SafeFourNodeService
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.AccountManager
import io.taldano.ethereumkit.contracts.safe4.MasterNodeLogic
import io.taldano.ethereumkit.contracts.safe4.SNVote
import io.taldano.ethereumkit.contracts.safe4.SuperNodeLogic
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger

/**
 * lacking and joinValue are whole SAFE; lockIds stays null until the lock records load.
 */
data class VoteUiState(
    val balance: BigDecimal?,
    val lacking: Int,
    val joinAmounts: List<JoinAmount>,
    val joinSlider: JoinAmountSlider,
    val joinValue: Int,
    val lockIds: List<LockIdsView>?,
    val amountError: Int?,
    val canSend: Boolean,
)

/**
 * Votes for a super node (with a new amount, which the vote locks, or with the wallet's free lock
 * records) or joins a crowd-funded node with part of the amount it still lacks.
 */
class SafeFourVoteViewModel(
    val input: SafeFourVoteFragment.Input,
    private val evmKitWrapper: EvmKitWrapper,
    private val service: SafeFourNodeService,
) : ViewModel() {
    private val isSuper = NodeType.getType(input.nodeType) == NodeType.SuperNode
    /**
     * Join amounts move in steps of whole SAFE: 500 for a super node and 100 for a master node.
     */
    private val step = if (isSuper) 500 else 100
    private var balance: BigDecimal? = null
    private var lacking = 0
    private var joinValue = 0
    private var records: List<LockIdsInfo>? = null
    private var amount: BigDecimal? = null
    /** 0: vote with a new amount, 1: vote with lock records. */
    var voteMode by mutableStateOf(0)
        private set
    var sendResult by mutableStateOf<SendResult?>(null)
    /**
     * uiState is built from state() during construction, so it must stay below the fields state()
     * reads. With step still 0, the division in state() would throw.
     */
    var uiState by mutableStateOf(state())
        private set

    init {
        viewModelScope.launch {
            // Any failure is swallowed; fields set before it keep their values, and emit still
            // runs. If the balance loads but the node read fails, lacking stays 0 and a join
            // cannot be sent.
            runCatching {
                withContext(Dispatchers.IO) {
                    balance = BigDecimal(evmKitWrapper.evmKit.balance).movePointLeft(18)
                    if (input.isJoin) {
                        val node = service.info(Address(input.nodeAddress))
                        // lacking is pledgeLimit minus the node's total, in SAFE, truncated. A
                        // limit of 5000 and a total of 3250.5 give 1749, and a master node starts
                        // at 1749 / 100 * 100 = 1700.
                        lacking = BigDecimal(service.pledgeLimit - node.totalAmount).movePointLeft(18).toInt()
                        joinValue = lacking / step * step
                    } else {
                        records = AccountManager.getRecords(evmKitWrapper.evmKit, evmKitWrapper.evmKit.receiveAddress).map {
                            // A record is enabled only if it is not frozen, not voted and has no
                            // release height.
                            LockIdsInfo(it.id, it.amount, it.frozenAddr == null && it.votedAddr == null && it.releaseHeight == 0L,
                                unlockHeight = it.unlockHeight.toBigInteger(), releaseHeight = it.releaseHeight.toBigInteger(),
                                address = it.frozenAddr?.hex, address2 = it.votedAddr?.hex)
                        }
                    }
                }
            }
            emit()
        }
    }

    fun onSelectMode(mode: Int) {
        voteMode = mode
        emit()
    }

    fun onEnterAmount(text: String) {
        amount = text.toBigDecimalOrNull()
        emit()
    }

    fun onSelectJoinAmount(value: Int) {
        joinValue = value
        emit()
    }

    fun onCheckLock(lockId: Long, checked: Boolean) {
        // Only an enabled record with that id changes; an unknown or disabled id is ignored.
        // state() then rebuilds the views from the changed flag.
        records?.firstOrNull { it.lockId == lockId && it.enable }?.checked = checked
        emit()
    }

    fun send() {
        // Repeats the button's checks, so a send cannot start twice.
        if (!uiState.canSend || sendResult == SendResult.Sending) return
        val node = Address(input.nodeAddress)
        val (to, value, data) = when {
            // Joining sends joinValue SAFE to the logic contract of the node's type, with an
            // appendRegister call for NODE_LOCK_DAY.
            input.isJoin -> Triple(if (isSuper) SuperNodeLogic.address else MasterNodeLogic.address, wei(BigDecimal(joinValue)),
                (if (isSuper) SuperNodeLogic else MasterNodeLogic).appendRegister(node, SafeFourCreateNodeModule.NODE_LOCK_DAY))
            // amount is non-null here: canSend, built at the last emit after the last amount
            // change, needs it above zero in mode 0.
            voteMode == 0 -> Triple(SNVote.address, wei(amount!!), SNVote.voteOrApprovalWithAmount(node))
            else -> Triple(SNVote.address, BigInteger.ZERO, SNVote.voteOrApproval(node, records!!.filter { it.checked }.map { it.lockId }))
        }
        sendResult = SendResult.Sending
        viewModelScope.launch {
            sendResult = evmKitWrapper.sendSingle(to, value, data, BigInteger.valueOf(300_000))
        }
    }

    /**
     * SAFE to wei: 1.5 becomes 1500000000000000000; digits past 18 decimals are dropped.
     */
    private fun wei(value: BigDecimal) = value.movePointRight(18).toBigInteger()

    private fun state(): VoteUiState {
        // min is the smaller of step and lacking, and max is lacking rounded down to a step
        // multiple. Step 500 and lacking 2600 give 500..2500.
        val slider = JoinAmountSlider(step, minOf(step, lacking), lacking / step * step)
        // Presets are quarters of max rounded down to the step, kept if at least min and above 0,
        // with duplicates removed. A max of 2500 and step 500 give 625, 1250, 1875 and 2500, which
        // round to [500, 1000, 1500, 2500].
        val amounts = (1..4).map { slider.max * it / 4 / step * step }.filter { it >= slider.min && it > 0 }.distinct()
            .map { JoinAmount(it, it == joinValue) }
        // An unknown balance counts as zero, so any positive amount is over balance until the
        // balance loads.
        val amountError = if ((amount ?: BigDecimal.ZERO) > (balance ?: BigDecimal.ZERO)) R.string.Safe_Four_Vote_Amount_Over_Balance else null
        val canSend = when {
            // A join needs 1..lacking SAFE and no more than the balance, compared in wei.
            input.isJoin -> joinValue in 1..lacking && wei(BigDecimal(joinValue)) <= wei(balance ?: BigDecimal.ZERO)
            voteMode == 0 -> (amount ?: BigDecimal.ZERO) > BigDecimal.ZERO && amountError == null
            else -> records?.any { it.checked } == true
        }
        // Lock values go from wei to plain SAFE strings, with trailing zeros stripped.
        val views = records?.mapIndexed { index, it ->
            LockIdsView(index, it.lockId.toString(), BigDecimal(it.lockValue).movePointLeft(18).stripTrailingZeros().toPlainString(),
                it.enable, it.checked)
        }
        return VoteUiState(balance, lacking, amounts, slider, joinValue, views, amountError, canSend)
    }

    private fun emit() {
        uiState = state()
    }
}
