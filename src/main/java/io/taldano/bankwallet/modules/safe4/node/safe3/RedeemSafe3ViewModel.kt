package io.taldano.bankwallet.modules.safe4.node.safe3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.core.storage.RedeemStorage
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.Safe3Key
import io.taldano.ethereumkit.contracts.safe4.Safe3Record
import io.taldano.ethereumkit.contracts.safe4.Safe3Redeem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger

/**
 * The redeem of one SAFE3 key: its [address], what the chain [record]s for it (null while [loading]
 * or when the read failed) and whether it is [redeemed] already, by the chain or by this app.
 */
data class RedeemSafe3UiState(
    val address: String? = null,
    val keyError: Boolean = false,
    val loading: Boolean = false,
    val record: Safe3Record? = null,
    val redeemed: Boolean = false,
    val showConfirmation: Boolean = false,
) {
    val canRedeem: Boolean
        get() = !redeemed && record?.toRedeem?.isNotEmpty() == true
}

/** Redeems what the SAFE4 chain records for a SAFE3 key, the one the user enters, to this wallet's SAFE4 address. */
open class RedeemSafe3ViewModel(
    private val evmKitWrapper: EvmKitWrapper,
    private val storage: RedeemStorage,
) : ViewModel() {
    private var key: Safe3Key? = null

    val receiveAddress = evmKitWrapper.evmKit.receiveAddress.hex

    var uiState by mutableStateOf(RedeemSafe3UiState())
        private set

    var sendResult by mutableStateOf<SendResult?>(null)
        private set

    fun onEnterKey(text: String) {
        val key = Safe3Key.fromWif(text.trim())
        this.key = key
        uiState = RedeemSafe3UiState(keyError = key == null && text.isNotBlank())
        key?.let(::load)
    }

    protected fun load(key: Safe3Key) {
        this.key = key
        uiState = RedeemSafe3UiState(address = key.address, loading = true)
        viewModelScope.launch {
            val (record, saved) = withContext(Dispatchers.IO) {
                runCatching { Safe3Redeem.getInfo(evmKitWrapper.evmKit, key.address) }.getOrNull() to
                    storage.allRedeem().any { it.address == key.address && it.success }
            }
            if (this@RedeemSafe3ViewModel.key != key) return@launch
            val redeemed = saved || record?.let { it.toRedeem.isEmpty() && it.redeemed.any { done -> done } } == true
            uiState = uiState.copy(loading = false, record = record, redeemed = redeemed)
        }
    }

    fun showConfirmation() {
        uiState = uiState.copy(showConfirmation = true)
    }

    fun closeDialog() {
        uiState = uiState.copy(showConfirmation = false)
    }

    /** Sends one redeem call per part still to redeem, each signed by the SAFE3 key over this SAFE4 address. */
    fun redeem() {
        val key = key ?: return
        val record = uiState.record ?: return
        closeDialog()
        sendResult = SendResult.Sending
        viewModelScope.launch {
            val signature = key.sign(evmKitWrapper.evmKit.receiveAddress)
            var result: SendResult = SendResult.Sent()
            for (part in record.toRedeem) {
                result = evmKitWrapper.sendSingle(Safe3Redeem.address, BigInteger.ZERO,
                    Safe3Redeem.redeemData(part, signature, evmKitWrapper.evmKit.receiveAddress), gasLimit)
                if (result !is SendResult.Sent) break
            }
            if (result is SendResult.Sent) withContext(Dispatchers.IO) {
                val exists = record.amounts.map { it.signum() > 0 }
                storage.save(Redeem(key.address, exists[0], exists[1], exists[2], true))
            }
            sendResult = result
            load(key)
        }
    }

    companion object {
        private val gasLimit = BigInteger.valueOf(100_000)
    }
}
