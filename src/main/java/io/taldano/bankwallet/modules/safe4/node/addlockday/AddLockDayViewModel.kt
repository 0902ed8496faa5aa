/*
 * Lets the wallet extend the lock of one of the given lock records. On creation it reads every
 * record of the wallet's receive address on the IO dispatcher, keeps those whose id is in lockIds,
 * and gives each the days it may still take. onEnterDay checks the entry against that cap.
 * showConfirmation opens the dialog only when there is no error. addLockDay sends the call for the
 * last entered record and days.
 */
package io.taldano.bankwallet.modules.safe4.node.addlockday

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.bankwallet.modules.safe4.node.SafeFourModule
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger

data class AddLockDayUiState(
    val recordList: List<SafeFourModule.AddLockRecordInfo>,
    val error: Int?,
    val errorMaxDay: Int?,
    val maxLockDay: Int,
    val showConfirmationDialog: Boolean,
)

/** Adds lock days to the wallet's lock records [lockIds], each up to [SafeFourModule.MAX_LOCK_DAY] days in all. */
class AddLockDayViewModel(private val lockIds: List<Long>, private val evmKitWrapper: EvmKitWrapper) : ViewModel() {
    private var records = listOf<SafeFourModule.AddLockRecordInfo>()
    private var error: Int? = null
    private var errorMaxDay: Int? = null
    private var maxLockDay = 0
    private var showConfirmationDialog = false
    private var day = 0
    private var recordId = 0L

    var sendResult by mutableStateOf<SendResult?>(null)
    var uiState by mutableStateOf(state())
        private set

    init {
        viewModelScope.launch {
            val list = runCatching {
                withContext(Dispatchers.IO) { AccountManager.getRecords(evmKitWrapper.evmKit, evmKitWrapper.evmKit.receiveAddress) }
            }.getOrNull()
            // A failed read counts as no records. The cap is 3600 minus the days already locked:
            // 720 locked leaves 2880, and a record at 3600 gets 0 and is disabled.
            records = list.orEmpty().filter { it.id in lockIds }.map {
                val max = SafeFourModule.MAX_LOCK_DAY - it.lockDay
                SafeFourModule.AddLockRecordInfo(it.id, NodeConvertFactory.formatSafe(it.amount),
                    it.lockDay, max, max > 0)
            }
            if (records.isEmpty()) error = R.string.Safe_Four_Node_Add_Lock_Day_No_Record
            emit()
        }
    }

    fun onEnterDay(day: Int, recordId: Long) {
        this.day = day
        this.recordId = recordId
        // An unknown record id gives a cap of 0, so any positive entry is flagged. With a cap of
        // 2880, an entry of 3000 is flagged and 2880 passes.
        val max = records.firstOrNull { it.recordId == recordId }?.maxLockDay ?: 0
        errorMaxDay = if (day > max) R.string.Safe_Four_Node_Add_Lock_Day_Max_Error else null
        maxLockDay = max
        emit()
    }

    fun showConfirmation() {
        if (errorMaxDay != null) return
        showConfirmationDialog = true
        emit()
    }

    fun closeDialog() {
        showConfirmationDialog = false
        emit()
    }

    fun addLockDay() {
        // Closes the dialog first, then sends with zero value and a 300,000 gas limit. sendResult
        // stays at Sending until the call returns.
        closeDialog()
        sendResult = SendResult.Sending
        viewModelScope.launch {
            sendResult = evmKitWrapper.sendSingle(AccountManager.address, BigInteger.ZERO, AccountManager.addLockDay(recordId, day),
                BigInteger.valueOf(300_000))
        }
    }

    private fun state() = AddLockDayUiState(records, error, errorMaxDay, maxLockDay, showConfirmationDialog)

    private fun emit() {
        uiState = state()
    }
}
