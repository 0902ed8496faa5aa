/*
 * Loads an address's SAFE4 node reward history, marks which entries are already withdrawn, and
 * runs the withdrawal. getRewards runs at construction and again after a successful withdraw. Its
 * list goes into rewards, and emitState rebuilds the UI state through createState. The withdraw
 * flow writes the current time to MMKV under the address key before reloading, so the reload
 * compares reward dates against the new timestamp. showConfirmation and withdraw share the
 * isWithdrawing flag, and the dialog flag is toggled by showConfirmation and closeDialog.
 */
package io.taldano.bankwallet.modules.safe4.node.reward

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.HSCaution
import io.taldano.bankwallet.core.ViewModelUiState
import io.taldano.bankwallet.core.managers.ConnectivityManager
import io.taldano.bankwallet.modules.safe4.SafeFourProvider
import io.taldano.bankwallet.modules.safe4.node.NodeConvertFactory
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawService
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SafeFourRewardViewModel(
    val address: String,
    private val provider: SafeFourProvider,
    val service: WithdrawService,
    private val connectivityManager: ConnectivityManager
) : ViewModelUiState<SafeFourRewardModule.SafeFourRewardUiState>() {
    private val disposables = CompositeDisposable()
    private val isWithdrawing = AtomicBoolean(false)

    private var rewards: List<RewardInfo>? = null
    private var showConfirmationDialog = false

    var sendResult: SendResult? by mutableStateOf(null)

    init {
        getRewards()
    }

    private fun getRewards() {
        viewModelScope.launch(Dispatchers.IO) {
            // If nothing is stored for the address, decodeLong returns 0 (the epoch), so in
            // practice no reward counts as rewarded.
            val mmkv = MMKV.defaultMMKV()
            // Date of the last withdrawal stored per address
            val dateStr = SimpleDateFormat("yyyy-MM-dd").format(mmkv?.decodeLong(address, 0))
            provider.getRewards(address)
                .map {
                    // distinctBy keeps the first entry for each date and drops later duplicates;
                    // reversed then flips the server's order. The string comparison works because
                    // both sides use the zero-padded yyyy-MM-dd format, where lexical order
                    // matches date order.
                    it.result.distinctBy { result ->
                        result["date"]
                    }.map { map ->
                        val timeStr = map.getValue("date")
                        RewardInfo(
                            BigInteger(map.getValue("amount")),
                            timeStr,
                            // Rewards dated on or before the last withdrawal count as rewarded
                            timeStr <= dateStr
                        )
                    }.reversed()
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The error handler is empty, so on failure rewards keeps its previous value
                    // and no new state is emitted.
                    rewards = it
                    emitState()
                }, {

                })
                .let {
                    disposables.add(it)
                }
        }
    }

    override fun createState(): SafeFourRewardModule.SafeFourRewardUiState {
        val rewardList = rewards?.map {
            // The converted amount is formatted as SAFE with up to 18 decimals.
            RewardViewItem(App.numberFormatter.formatCoinFull(
                NodeConvertFactory.valueConvert(it.amount),
                "SAFE",
                18
            ), it.date, it.rewarded)
        }
        // Before the first load rewards is null, so the button stays disabled.
        val buttonEnable = rewards?.isNotEmpty() ?: false
        return SafeFourRewardModule.SafeFourRewardUiState(rewardList, buttonEnable, showConfirmationDialog)
    }

    fun hasConnection(): Boolean = connectivityManager.isConnected

    fun closeDialog() {
        showConfirmationDialog = false
        emitState()
    }

    fun showConfirmation() {
        // Ignored while a withdrawal is in flight.
        if (isWithdrawing.get()) return
        showConfirmationDialog = true
        emitState()
    }

    fun withdraw() {
        // Set before launching so showConfirmation refuses during the call; the finally block
        // clears it after success, a null result, or an exception.
        isWithdrawing.set(true)
        sendResult = SendResult.Sending
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null result is reported with the generic withdraw-failure string.
                val result = service.withdraw(listOf(0L))
                result?.let {
                    sendResult = SendResult.Sent()
                    val mmkv = MMKV.defaultMMKV()
                    // Storing the current time marks every reward dated on or before today as
                    // rewarded once the list is read again.
                    mmkv?.encode(address, System.currentTimeMillis())
                    getRewards()
                } ?: run {
                    sendResult = SendResult.Failed(
                        HSCaution(
                            TranslatableString.ResString(
                                R.string.SAFE4_Withdraw_Send_Fail
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                Log.d("Reward withdraw", "withdraw error=${e}")
                // Falls back to a plain message when the exception has none.
                sendResult = SendResult.Failed(HSCaution(TranslatableString.PlainString(
                    e.message ?: "Withdraw fail"
                )))
            } finally {
                isWithdrawing.set(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the reward subscriptions so their callbacks stop once the view model is gone.
        disposables.clear()
    }
}
