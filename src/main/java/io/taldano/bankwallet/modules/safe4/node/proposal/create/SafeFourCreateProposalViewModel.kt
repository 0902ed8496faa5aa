/*
 * Keeps the create-proposal form's fields and decides whether they can be sent. Every setter goes
 * through update, which applies the change and then calls emit. emit recomputes the whole uiState
 * from the fields and the pool balance, which is read once at start. createProposalData snapshots
 * the current fields for the confirmation step.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal.create

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalModule
import io.taldano.bankwallet.modules.safe4.node.proposal.SafeFourProposalService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger

data class CreateProposalUiState(val balance: String, val canSend: Boolean, val amountError: Boolean)

/**
 * The create-proposal form. The amount is paid from the proposal pool, so it may not exceed the
 * pool's balance; times are in seconds, and instalments end after they start.
 */
class SafeFourCreateProposalViewModel(val wallet: Wallet, private val service: SafeFourProposalService) : ViewModel() {
    private var title = ""
    private var description = ""
    private var amount = BigInteger.ZERO
    /**
     * Defaults to a single payment, for which the end time must equal the start time.
     */
    private var payTimes = 1L
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Null until the pool balance is read, and it stays null if the read fails. Sending is
     * disabled while it is null.
     */
    private var pool: BigInteger? = null

    var uiState by mutableStateOf(CreateProposalUiState("", false, false))
        private set

    val createProposalData
        get() = SafeFourProposalModule.CreateProposalData(title, description, amount, payTimes, startTime, endTime)

    init {
        viewModelScope.launch {
            // The balance is read off the main thread, and a failure leaves pool null. emit then
            // shows the balance or an empty text.
            pool = runCatching { withContext(Dispatchers.IO) { service.poolBalance() } }.getOrNull()
            emit()
        }
    }

    /**
     * The text is trimmed, so a title of only spaces counts as empty.
     */
    fun onEnterTitle(text: String) = update { title = text.trim() }

    fun onEnterDescription(text: String) = update { description = text.trim() }

    /** An empty text or a plain positive number of at most 18 decimals. */
    fun isValid(text: String): Boolean =
        text.isEmpty() || text.toBigDecimalOrNull()?.let { it.signum() >= 0 && it.scale() <= 18 } == true

    fun onEnterAmount(text: String) = update {
        // Moving the point 18 places gives wei, so 1.5 becomes 1500000000000000000. toBigInteger
        // drops digits beyond 18 decimals, and unparsable text sets the amount to zero.
        amount = text.toBigDecimalOrNull()?.movePointRight(18)?.toBigInteger() ?: BigInteger.ZERO
    }

    /** An instalment count: a whole number of 2 or more. */
    fun isValidTimes(text: String): Boolean = text.toIntOrNull()?.let { it >= 2 } == true

    fun onSetPayTimes(times: Int) = update { payTimes = times.toLong() }

    /**
     * Zero means a time is unset, which blocks sending.
     */
    fun clearTime() = update { startTime = 0; endTime = 0 }

    fun onEnterStartTime(time: Long) = update { startTime = time }

    fun onEnterEndTime(time: Long) = update { endTime = time }

    private fun update(change: () -> Unit) {
        change()
        emit()
    }

    private fun emit() {
        // An amount above the pool is an error. While the pool is unknown, no error is shown.
        val amountError = pool?.let { amount > it } ?: false
        // A single payment needs the end equal to the start, and instalments need the end after
        // the start. For example, payTimes 3 with start 100 and end 100 is invalid, but payTimes 1
        // with the same times is valid.
        val timesValid = startTime > 0 && if (payTimes == 1L) endTime == startTime else endTime > startTime
        uiState = CreateProposalUiState(
            balance = pool?.let { NodeConvertFactory.formatSafe(it) } ?: "",
            canSend = title.isNotEmpty() && description.isNotEmpty() && amount.signum() > 0 && pool != null && !amountError && timesValid,
            amountError = amountError,
        )
    }
}
