/*
 * Estimates what the transaction in sendEvmData will cost and sends it with that estimate. On
 * creation a coroutine reads the gas limit and gas price off the main thread, stores the limit and
 * publishes either the fee text or the error message. Send is enabled only after the estimate
 * succeeds. send then reuses the stored limit and publishes the result, and only a failure enables
 * send again.
 */
package io.taldano.bankwallet.modules.send.evm.confirmation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.modules.sendevm.SendEvmData
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger

/** Estimates the fee of [sendEvmData] and sends it through the one send path. */
class SendEvmConfirmationViewModel(private val evmKitWrapper: EvmKitWrapper, val sendEvmData: SendEvmData) : ViewModel() {
    private val to = Address(sendEvmData.to)
    private var gasLimit: BigInteger? = null

    /** The fee in SAFE, or the reason it could not be estimated. */
    var fee by mutableStateOf<String?>(null)
        private set
    var sendEnabled by mutableStateOf(false)
        private set
    var sendResult by mutableStateOf<SendResult?>(null)
        private set

    init {
        // The state is set on the main thread: the model is made while the screen composes.
        viewModelScope.launch {
            val kit = evmKitWrapper.evmKit
            fee = try {
                val (limit, price) = withContext(Dispatchers.IO) {
                    kit.estimateGas(to, sendEvmData.value, sendEvmData.input) to kit.gasPrice
                }
                gasLimit = limit
                sendEnabled = true
                // The fee is limit times price in wei, shown in SAFE: a limit of 21000 at
                // 1000000000 wei gives 21000000000000 wei, which safe prints as 0.000021.
                safe(limit * price) + " SAFE"
            } catch (e: Exception) {
                e.message ?: e.javaClass.simpleName
            }
        }
    }

    fun send() {
        // Without a successful estimate there is no limit to send with, so the call does nothing.
        val limit = gasLimit ?: return
        sendEnabled = false
        sendResult = SendResult.Sending
        viewModelScope.launch {
            sendResult = evmKitWrapper.sendSingle(to, sendEvmData.value, sendEvmData.input, limit)
            // A success leaves send disabled; only a failed result allows another try.
            if (sendResult is SendResult.Failed) sendEnabled = true
        }
    }

    companion object {
        /**
         * Moving the point 18 places and stripping zeros prints 10^18 wei as 1 rather than
         * 1.000000000000000000, and toPlainString keeps small fees out of exponent notation.
         */
        fun safe(wei: BigInteger): String = wei.toBigDecimal().movePointLeft(18).stripTrailingZeros().toPlainString()
    }
}
