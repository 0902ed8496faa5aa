package io.taldano.bankwallet.modules.safe4.linelocksafe.lockinfo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.ethereumkit.contracts.safe4.AccountManager
import io.taldano.ethereumkit.core.EthereumKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger

/** The line locks that the wallet made, read from the account contract, and their total. */
class LineLockInfoViewModel(private val evmKit: EthereumKit) : ViewModel() {
    class Item(val value: String, val days: Long, val address: String)

    /** [transactions] is null until the records are read. */
    data class UiState(val transactions: List<Item>?, val lockedAmount: String)

    var uiState by mutableStateOf(UiState(null, ""))
        private set

    init {
        // The state is set on the main thread: the model is made while the screen composes.
        viewModelScope.launch {
            withContext(Dispatchers.IO) { runCatching { AccountManager.getLineLocks(evmKit, evmKit.receiveAddress) } }.onSuccess { records ->
                uiState = UiState(records.map { Item(safe(it.amount), it.lockDay, it.addr.hex) },
                    safe(records.fold(BigInteger.ZERO) { sum, record -> sum + record.amount }))
            }
        }
    }

    private fun safe(wei: BigInteger) = wei.toBigDecimal().movePointLeft(18).stripTrailingZeros().toPlainString() + " SAFE"
}
