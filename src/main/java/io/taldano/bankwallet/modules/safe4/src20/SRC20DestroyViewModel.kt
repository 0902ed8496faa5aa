/*
 * Reads the token's total supply and this account's balance of it off the main thread, then shows
 * both as whole tokens in uiState. Typed amounts are checked against that balance, and update
 * sends the burn call through the kit wrapper. Calls are meant to come in order: setDestroyNumber,
 * then showConfirm, then update or cancel. The screen watches sendResult, which goes to Sending
 * and then takes the wrapper's outcome.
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

/** Burns an amount of the wallet's own balance of the token. */
class SRC20DestroyViewModel(private val token: CustomToken, private val evmKitWrapper: EvmKitWrapper) : ViewModel() {
    /**
     * Amount in the token's smallest unit; null when the text is not a positive number with at
     * most the token's decimals.
     */
    private var amount: BigInteger? = null
    /**
     * Null until the chain reads succeed. It stays null if either read fails.
     */
    private var balance: BigInteger? = null
    private var result by mutableStateOf<SendResult?>(null)

    var uiState by mutableStateOf(DeployDestroyUIState("", "", false, false))
        private set

    val sendResult: SendResult?
        get() = result

    init {
        viewModelScope.launch {
            val kit = evmKitWrapper.evmKit
            withContext(Dispatchers.IO) {
                runCatching {
                    // Both reads share one runCatching, so if either throws, neither the supply
                    // nor the balance is shown.
                    SRC20Token.totalSupply(kit, Address(token.address)) to SRC20Token.balanceOf(kit, Address(token.address), kit.receiveAddress)
                }.getOrNull()
            }?.let { (supply, balance) ->
                this@SRC20DestroyViewModel.balance = balance
                uiState = uiState.copy(totalSupply = SRC20Module.format(supply, token.decimals), balance = SRC20Module.format(balance, token.decimals))
            }
        }
    }

    fun setSendResult(r: SendResult?) {
        result = r
    }

    /** The amount to burn: it must not be over the balance. */
    fun setDestroyNumber(text: String) {
        val typed = SRC20Module.amount(text, token.decimals)
        amount = typed
        // For example, with decimals "18", the text "1.5" becomes 1500000000000000000, and
        // canUpdate is true only if the balance is at least that. Before the balance loads, the
        // amount is compared with zero, so canUpdate is false.
        uiState = uiState.copy(canUpdate = typed != null && typed <= (balance ?: BigInteger.ZERO))
    }

    fun showConfirm() {
        uiState = uiState.copy(showConfirmationDialog = true)
    }

    fun cancel() {
        uiState = uiState.copy(showConfirmationDialog = false)
    }

    fun update() {
        // With no valid amount, update returns without closing the dialog and without sending.
        val amount = amount ?: return
        uiState = uiState.copy(showConfirmationDialog = false)
        // Set before the launch so progress shows at once.
        result = SendResult.Sending
        viewModelScope.launch {
            // The value is zero because the burn is a contract call that carries no native coin.
            result = evmKitWrapper.sendSingle(Address(token.address), BigInteger.ZERO, SRC20Token.burn(amount), SRC20Token.gasLimit)
        }
    }
}
