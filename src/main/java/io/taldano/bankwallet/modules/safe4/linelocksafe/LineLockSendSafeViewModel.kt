/*
 * Collects the inputs of a line-lock send (receiver, amount, lock count, start date and interval)
 * and turns them into UI state and, when every check passes, a ready transaction. Each onEnter
 * method stores one raw input and calls emitState, which rebuilds the whole state through
 * createState. That same call sets or clears sendData as a side effect, so sendData always matches
 * the latest uiState. The balance is loaded once in the background and stays null until then,
 * which keeps sending disabled.
 */
package io.taldano.bankwallet.modules.safe4.linelocksafe

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.HSCaution
import io.taldano.bankwallet.core.ISendEthereumAdapter
import io.taldano.bankwallet.core.managers.ConnectivityManager
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.entities.CurrencyValue
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.sendevm.SendEvmData
import io.taldano.bankwallet.ui.compose.TranslatableString
import io.taldano.ethereumkit.contracts.safe4.AccountManager
import io.taldano.ethereumkit.core.Safe4Web3jUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.WalletUtils
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * The raw times and interval text are echoed back so the fields keep exactly what was typed, even
 * when it is invalid.
 */
data class LineLockSendSafeUiState(
    val addressError: Throwable?,
    val amountCaution: HSCaution?,
    val availableBalance: BigDecimal,
    val sendEnable: Boolean,
    val tips: String?,
    val times: String?,
    val intervalMonth: String?,
)

/**
 * A line lock: [times] locks of the same amount to one address, the first unlocking on the start
 * date and each next one [intervalMonth] months later, sent as one batch deposit of the account
 * contract carrying amount × times.
 */
class LineLockSendSafeViewModel(
    val wallet: Wallet,
    private val adapter: ISendEthereumAdapter,
    private val connectivityManager: ConnectivityManager,
) : ViewModel() {
    val coinMaxAllowedDecimals = wallet.token.decimals
    val fiatMaxAllowedDecimals = 2
    val coinRate: CurrencyValue? = null

    /**
     * Null until the first load finishes, or for good if reading fails. While it is null no
     * over-balance caution is raised and sending stays disabled.
     */
    private var balance: BigDecimal? = null
    /**
     * Starts as the wallet's own receive address; onEnterAddress replaces it, and a null address
     * becomes empty text.
     */
    private var address: String = receiveAddress()
    private var amount: BigDecimal? = null
    private var times: String? = null
    private var intervalMonth: String? = null
    private var startDate: LocalDate? = null

    var sendData: SendEvmData? = null
        private set

    /**
     * Property initializers run in declaration order, so createState runs here after the fields
     * above are set. Moving this line above them would let createState read them unset.
     */
    var uiState by mutableStateOf(createState())
        private set

    init {
        // The state is set on the main thread: the model may be made while a screen composes.
        viewModelScope.launch {
            // A failing balance read is swallowed and leaves balance null.
            balance = withContext(Dispatchers.IO) { runCatching { adapter.balance }.getOrNull() }
            emitState()
        }
    }

    fun receiveAddress(): String = adapter.evmKitWrapper.evmKit.receiveAddress.hex

    fun hasConnection(): Boolean = connectivityManager.isConnected

    fun onEnterAddress(address: Address?) {
        // Empty text counts as not yet entered rather than invalid: it shows no error but still
        // blocks sending.
        this.address = address?.hex ?: ""
        emitState()
    }

    fun onEnterAmount(amount: BigDecimal?) {
        this.amount = amount
        emitState()
    }

    fun onEnterLockTimes(times: String) {
        this.times = times
        emitState()
    }

    /** [time]: the picked day as the millis of its midnight in UTC. */
    fun onEnterStartTime(time: Long) {
        // The millis are read in UTC so the picked midnight maps back to the same calendar day.
        // Reading them in a zone west of UTC would shift the date one day earlier.
        startDate = Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC).toLocalDate()
        emitState()
    }

    fun onEnterLockInterval(interval: String) {
        intervalMonth = interval
        emitState()
    }

    private fun emitState() {
        uiState = createState()
    }

    private fun createState(): LineLockSendSafeUiState {
        val addressError = if (address.isEmpty() || WalletUtils.isValidAddress(address)) null
        else IllegalArgumentException(App.instance.getString(R.string.SAFE4_Line_Lock_Invalid_Address))
        val count = times?.toIntOrNull()
        val interval = intervalMonth?.toIntOrNull()
        val amount = amount
        val balance = balance
        // The caution compares the full total, amount times count, with the balance. For example,
        // 3 locks of 40 against a balance of 100 make 120 and raise it.
        val amountCaution = if (amount != null && balance != null && count != null && amount * count.toBigDecimal() > balance)
            HSCaution(TranslatableString.ResString(R.string.SAFE4_Line_Lock_Over_Balance)) else null
        // Unlock dates step by interval months from the start: count 3 and interval 2 give start,
        // start plus 2 months and start plus 4 months. By java.time rules, a 31st plus one month
        // clamps to the last day of a shorter month.
        val unlockDates = startDate?.let { start ->
            if (count != null && interval != null) List(count) { start.plusMonths(it.toLong() * interval) } else null
        }
        // Today is taken in UTC to match how the start date was read.
        val today = LocalDate.now(ZoneOffset.UTC)
        // Tips are chosen in order: a bad count, then a bad interval, then a start not after
        // today. The lock summary shows only when none of those apply. Each error appears only
        // once its field has been given a value.
        val tips = when {
            times != null && (count == null || count !in 1..MAX_TIMES) ->
                App.instance.getString(R.string.SAFE4_Line_Lock_Times_Error, MAX_TIMES)
            intervalMonth != null && (interval == null || interval !in 1..MAX_INTERVAL_MONTH) ->
                App.instance.getString(R.string.SAFE4_Line_Lock_Interval_Error, MAX_INTERVAL_MONTH)
            // A start of today or earlier gets the start error; with no date picked, the check is
            // skipped.
            startDate?.isAfter(today) == false -> App.instance.getString(R.string.SAFE4_Line_Lock_Start_Error)
            // count is non-null here because unlockDates exists only with a count. For example, 3
            // locks of 40 show a total of 120 along with the first and last unlock dates.
            amount != null && amount.signum() > 0 && unlockDates != null -> App.instance.getString(R.string.SAFE4_Line_Lock_Tips,
                count, amount.toPlainString(), (amount * count!!.toBigDecimal()).toPlainString(), unlockDates.first(), unlockDates.last())
            else -> null
        }
        // Sending checks every rule again on its own, independent of the tips, including a loaded
        // balance and a start strictly after today.
        val valid = addressError == null && address.isNotEmpty() && amountCaution == null && balance != null &&
            amount != null && amount.signum() > 0 && count in 1..MAX_TIMES && interval in 1..MAX_INTERVAL_MONTH &&
            startDate?.isAfter(today) == true
        // When valid holds, tips is always the summary text, and it is passed along with the
        // transaction data.
        sendData = if (valid && unlockDates != null && tips != null) {
            // Each lock's length is the whole number of days from today to its unlock date. For
            // example, a start 10 days ahead with monthly steps gives 10, then 10 plus that
            // month's days, and so on.
            val lockDays = unlockDates.map { ChronoUnit.DAYS.between(today, it).toBigInteger() }
            // The value sent to the account contract's address is the amount in the token's
            // smallest unit times count. movePointRight then toBigInteger drops any digits beyond
            // the token's decimals; for example, 1.5 with 18 decimals becomes 1500000000000000000.
            SendEvmData(AccountManager.address.hex, amount!!.movePointRight(wallet.token.decimals).toBigInteger() * count!!.toBigInteger(),
                Safe4Web3jUtils.getBatchDepositTransactionInput(address, lockDays), tips)
        } else null
        // The shown balance is zero until it loads, and sendEnable is simply whether sendData was
        // built.
        return LineLockSendSafeUiState(addressError, amountCaution, balance ?: BigDecimal.ZERO, sendData != null, tips, times, intervalMonth)
    }

    companion object {
        /**
         * These are the upper bounds for the lock count and the month interval, and they are also
         * inserted into the error texts.
         */
        const val MAX_TIMES = 100
        const val MAX_INTERVAL_MONTH = 12
    }
}
