/*
 * Reads the token's total supply when created and turns typed text into an amount using the
 * token's decimals. After confirmation, it sends a mint call for that amount to the token
 * contract, crediting the creator address. The screen reads uiState for the form and sendResult
 * for progress, and resets the result with setSendResult.
 */
package io.taldano.bankwallet.modules.safe4.src20

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.ethereumkit.contracts.safe4.SRC20Token
import io.taldano.ethereumkit.models.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger

/** Issues an amount of the token to its creator (the token's mint). */
class SRC20AdditionalViewModel(private val token: CustomToken, private val evmKitWrapper: EvmKitWrapper) : ViewModel() {
    /**
     * Null while the text does not parse; update then does nothing.
     */
    private var amount: BigInteger? = null
    private var result by mutableStateOf<SendResult?>(null)

    var uiState by mutableStateOf(DeployAdditionalUIState("", "", false, false))
        private set

    val sendResult: SendResult?
        get() = result

    init {
        viewModelScope.launch {
            // A failed read leaves totalSupply as it was.
            withContext(Dispatchers.IO) { runCatching { SRC20Token.totalSupply(evmKitWrapper.evmKit, Address(token.address)) }.getOrNull() }
                ?.let { uiState = uiState.copy(totalSupply = SRC20Module.format(it, token.decimals)) }
        }
    }

    fun setSendResult(r: SendResult?) {
        result = r
    }

    fun setAdditionalNumber(text: String) {
        // The text is parsed with token.decimals, and a null result disables the update button.
        amount = SRC20Module.amount(text, token.decimals)
        uiState = uiState.copy(canUpdate = amount != null)
    }

    fun showConfirm() {
        uiState = uiState.copy(showConfirmationDialog = true)
    }

    fun cancel() {
        uiState = uiState.copy(showConfirmationDialog = false)
    }

    fun update() {
        // Returns without closing the dialog or sending when there is no valid amount.
        val amount = amount ?: return
        uiState = uiState.copy(showConfirmationDialog = false)
        result = SendResult.Sending
        viewModelScope.launch {
            // The value sendSingle returns replaces Sending once the call ends.
            result = evmKitWrapper.sendSingle(Address(token.address), BigInteger.ZERO,
                SRC20Token.mint(Address(token.creator), amount), SRC20Token.gasLimit)
        }
    }
}
