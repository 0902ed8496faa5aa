/*
 * Builds one SwapV2Router addLiquidity call when constructed, using the entered amounts in raw
 * token units. In init it estimates gas for that call and fills the confirmation sections with the
 * fee. sendEnabled becomes true only after the estimate succeeds. addLiquidity sends the same call
 * data with that gas limit and reports through three LiveData streams: sending, success with the
 * hash, and failure with a caution. The call data is fixed at creation, so the deadline counts
 * from when the view model is created, not from when the user sends.
 */
package io.taldano.bankwallet.modules.swap.liquidity.send

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.AppLogger
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.modules.send.evm.confirmation.SendEvmConfirmationViewModel
import io.taldano.bankwallet.modules.sendevmtransaction.ViewItem
import io.taldano.bankwallet.modules.swap.liquidity.confirmation.AddLiquidityConfirmationFragment
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityService
import io.taldano.bankwallet.modules.swap.liquidity.list.scaleUp
import io.taldano.bankwallet.modules.swap.liquidity.list.ui.coinAmount
import io.taldano.ethereumkit.contracts.safe4.SwapV2Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger

/** The router's addLiquidity of the two amounts (at most 1% less of each), its confirmation rows and fee, and its send. */
class AddLiquidityTransactionViewModel(private val evmKitWrapper: EvmKitWrapper, private val input: AddLiquidityConfirmationFragment.Input) :
    ViewModel() {
    /**
     * Raw amounts come from scaleUp with each token's decimals. The desired and minimum amounts in
     * the call are both derived from them.
     */
    private val rawA = input.amountA.scaleUp(input.walletA.token.decimals)
    private val rawB = input.amountB.scaleUp(input.walletB.token.decimals)
    /**
     * The minimums are 99% by integer division, which rounds down: 1005 × 99 / 100 = 994. The
     * recipient is the wallet's own receive address. The deadline is the current time in seconds
     * plus 1200.
     */
    private val data = SwapV2Router.addLiquidity(LiquidityService.address(input.walletA), LiquidityService.address(input.walletB), rawA, rawB,
        rawA * NINETY_NINE / HUNDRED, rawB * NINETY_NINE / HUNDRED, evmKitWrapper.evmKit.receiveAddress, System.currentTimeMillis() / 1000 + 20 * 60)
    /**
     * Set only after a successful estimate. While it is null, addLiquidity returns without doing
     * anything.
     */
    private var gasLimit: BigInteger? = null

    /**
     * The sections start with an empty fee value until the estimate coroutine finishes.
     */
    var sections by mutableStateOf(sections(null))
        private set
    var sendEnabled by mutableStateOf(false)
        private set

    val sendingLiveData = MutableLiveData<Unit>()
    val sendSuccessLiveData = MutableLiveData<String>()
    val sendFailedLiveData = MutableLiveData<String>()

    init {
        viewModelScope.launch {
            val kit = evmKitWrapper.evmKit
            // The estimate and the gas price are fetched on the IO dispatcher. The fee is limit ×
            // price, formatted by SendEvmConfirmationViewModel.safe with " SAFE" appended. On
            // failure, the exception message (or the exception's class name if there is none)
            // fills the fee row, and sending stays disabled.
            val fee = try {
                val (limit, price) = withContext(Dispatchers.IO) { kit.estimateGas(SwapV2Router.address, BigInteger.ZERO, data) to kit.gasPrice }
                gasLimit = limit
                sendEnabled = true
                SendEvmConfirmationViewModel.safe(limit * price) + " SAFE"
            } catch (e: Exception) {
                e.message ?: e.javaClass.simpleName
            }
            sections = sections(fee)
        }
    }

    fun addLiquidity(logger: AppLogger) {
        val limit = gasLimit ?: return
        // Cleared before the send starts and set back only on failure, so after a success it stays
        // false.
        sendEnabled = false
        sendingLiveData.value = Unit
        viewModelScope.launch {
            when (val result = evmKitWrapper.sendSingle(SwapV2Router.address, BigInteger.ZERO, data, limit)) {
                is SendResult.Sent -> {
                    logger.info("sent ${result.transactionHash}")
                    // A null transaction hash is reported as an empty string.
                    sendSuccessLiveData.value = result.transactionHash ?: ""
                }
                is SendResult.Failed -> {
                    sendEnabled = true
                    sendFailedLiveData.value = result.caution.getString()
                }
                else -> {}
            }
        }
    }

    /**
     * Two sections: a header titled Create Pool or Add (chosen by isCreatePool) with both amounts
     * as outgoing rows, then the router address and the fee. A null fee shows as an empty value.
     */
    private fun sections(fee: String?): List<LiquiditySectionViewItem> {
        val codeA = input.walletA.coin.code
        val codeB = input.walletB.coin.code
        val title = App.instance.getString(if (input.isCreatePool) R.string.Liquidity_Create_Pool else R.string.Liquidity_Add)
        return listOf(
            LiquiditySectionViewItem(listOf(
                ViewItem.Subhead(title, "$codeA/$codeB"),
                ViewItem.Amount(LiquidityAmountValues(coinAmount(input.amountA, codeA), null), LiquidityValueType.Outgoing),
                ViewItem.Amount(LiquidityAmountValues(coinAmount(input.amountB, codeB), null), LiquidityValueType.Outgoing),
            )),
            LiquiditySectionViewItem(listOf(
                ViewItem.Address(App.instance.getString(R.string.Send_Confirmation_To), SwapV2Router.address.hex),
                ViewItem.Value(App.instance.getString(R.string.Send_Confirmation_Fee), fee ?: "", LiquidityValueType.Regular),
            )),
        )
    }

    /**
     * Factors for the 99/100 minimums used in the call data.
     */
    companion object {
        private val NINETY_NINE: BigInteger = BigInteger.valueOf(99)
        private val HUNDRED: BigInteger = BigInteger.valueOf(100)
    }
}
