/*
 * Holds the from and to sides as wallet-and-adapter pairs, plus balances read once when the model
 * is created. Every amount change or switch goes through emitState, which works out the caution,
 * then sendEvmData, then swapState, in that order. The order matters because createState reads
 * sendEvmData to set canSend. A caller reads sendEvmData to start the transaction.
 */
package io.taldano.bankwallet.modules.safe4.swap

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.ISendEthereumAdapter
import io.taldano.bankwallet.core.managers.ConnectivityManager
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.sendevm.SendEvmData
import io.taldano.ethereumkit.contracts.safe4.SRC20Token
import io.taldano.marketkit.models.Token
import io.taldano.marketkit.models.TokenType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Swaps SAFE and its 1:1 SRC20 counterpart: SAFE to the token is the token contract's deposit with
 * the SAFE as value, the token to SAFE its withdraw of the amount.
 */
class Safe4SwapViewModel(
    wallet1: Wallet,
    wallet2: Wallet,
    adapter1: ISendEthereumAdapter,
    adapter2: ISendEthereumAdapter,
    private val connectivityManager: ConnectivityManager,
) : ViewModel() {
    class Caution(val text: String)

    data class SwapState(
        val balance1: String,
        val balance2: String,
        val inputAmount: String?,
        val fromToken: Token,
        val toToken: Token,
        val caution: Caution?,
        val canSend: Boolean,
    )

    /**
     * Wallet and adapter are swapped as one pair, so they stay matched after a switch.
     */
    private var from = wallet1 to adapter1
    private var to = wallet2 to adapter2
    /**
     * A missing entry means the read failed or has not finished. That side shows "---", and
     * sending is blocked for it.
     */
    private val balances = mutableMapOf<Wallet, BigDecimal>()
    private var amount: BigDecimal? = null
    /**
     * The raw text, kept for display; amount holds its parsed value.
     */
    private var inputAmount: String? = null

    var sendEvmData: SendEvmData? = null
        private set

    /**
     * Built before the balances load, so both balances show "---" and canSend starts false.
     */
    var swapState by mutableStateOf(createState())
        private set

    init {
        // The state is set on the main thread: the model may be made while a screen composes.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Each read has its own runCatching, so one failing does not stop the other.
                listOf(from, to).forEach { (wallet, adapter) -> runCatching { balances[wallet] = adapter.balance } }
            }
            emitState()
        }
    }

    fun onChangeAmount(amount: String?) {
        inputAmount = amount
        // Text that does not parse gives a null amount, which means no caution and no send data.
        this.amount = amount?.toBigDecimalOrNull()
        emitState()
    }

    fun onTapSwitch() {
        // from takes the old to, and also assigns the old from to to.
        from = to.also { to = from }
        emitState()
    }

    fun hasConnection(): Boolean = connectivityManager.isConnected

    private fun emitState() {
        val amount = amount
        val balance = balances[from.first]
        // For example, with a balance of 10, an amount of 12 gives the insufficient-balance
        // caution, and 0 gives the zero-amount caution. If the balance is unknown there is no
        // caution, but there is no send data either.
        val caution = when {
            amount == null -> null
            amount.signum() <= 0 -> Caution(App.instance.getString(R.string.SAFE4_Swap_Zero_Amount))
            balance != null && amount > balance -> Caution(App.instance.getString(R.string.SAFE4_Swap_Insufficient_Balance))
            else -> null
        }
        // This must be set before createState, which reads it to set canSend.
        sendEvmData = if (amount != null && caution == null && balance != null) sendData(amount) else null
        swapState = createState(caution)
    }

    private fun sendData(amount: BigDecimal): SendEvmData {
        val fromToken = from.first.token
        // The Eip20 side always supplies the contract address, whichever way the swap runs.
        val tokenType = (if (fromToken.type is TokenType.Eip20) fromToken else to.first.token).type as TokenType.Eip20
        // For example, 1.5 with 18 decimals becomes 1500000000000000000. toBigInteger drops any
        // digits past the decimals.
        val wei = amount.movePointRight(fromToken.decimals).toBigInteger()
        val description = App.instance.getString(R.string.SAFE4_Swap_Description, amount.toPlainString(), fromToken.coin.code,
            to.first.token.coin.code)
        return if (fromToken.type is TokenType.Eip20) {
            // Token to SAFE sends no value and calls withdraw with the amount.
            SendEvmData(tokenType.address, BigInteger.ZERO, SRC20Token.withdrawInput(wei), description)
        } else {
            // SAFE to token sends the amount as the value of a deposit call.
            SendEvmData(tokenType.address, wei, SRC20Token.depositInput(), description)
        }
    }

    private fun createState(caution: Caution? = null) = SwapState(
        balance(from.first), balance(to.first), inputAmount, from.first.token, to.first.token, caution, sendEvmData != null,
    )

    private fun balance(wallet: Wallet) = balances[wallet]?.let { "${it.toPlainString()} ${wallet.coin.code}" } ?: "---"
}
