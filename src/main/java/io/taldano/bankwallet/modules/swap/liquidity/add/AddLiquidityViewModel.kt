/*
 * Holds the chosen token pair, the typed amounts and the chain data behind them, and rebuilds one
 * immutable UiState from all of it after every change. refresh reads the wallets once, then both
 * tokens' balances and router allowances and the pair's reserves on the IO dispatcher, and
 * publishes the result. The selection and amount handlers only update fields and publish.
 * createState derives the second amount, the caution, each token's allowance state and, when
 * everything is valid and approved, the confirmation input. approve sends an approval and reads
 * that token again afterwards.
 */
package io.taldano.bankwallet.modules.swap.liquidity.add

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.send.SendResult
import io.taldano.bankwallet.modules.swap.liquidity.allowance.SwapPendingAllowanceState
import io.taldano.bankwallet.modules.swap.liquidity.confirmation.AddLiquidityConfirmationFragment
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityService
import io.taldano.bankwallet.modules.swap.liquidity.list.scaleUp
import io.taldano.ethereumkit.contracts.safe4.SRC20Token
import io.taldano.ethereumkit.contracts.safe4.SwapV2Factory
import io.taldano.ethereumkit.contracts.safe4.SwapV2Pair
import io.taldano.ethereumkit.contracts.safe4.SwapV2Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Two tokens and the amounts to add to their V2 pair: with a pair, the second amount follows from its
 * reserves; without one, both are free and set the new pool's price. The router may move each token
 * only as far as the wallet approved it.
 */
class AddLiquidityViewModel(private val service: LiquidityService) : ViewModel() {
    data class UiState(
        val wallets: List<Wallet>,
        val walletA: Wallet?,
        val walletB: Wallet?,
        val balanceA: BigDecimal?,
        val balanceB: BigDecimal?,
        val reserves: Pair<BigDecimal, BigDecimal>?,
        val amountA: BigDecimal?,
        val amountB: BigDecimal?,
        val allowanceA: SwapPendingAllowanceState,
        val allowanceB: SwapPendingAllowanceState,
        val caution: String?,
        val input: AddLiquidityConfirmationFragment.Input?,
    )

    private var wallets = listOf<Wallet>()
    /**
     * Selections are indexes into wallets and start at the first two; refresh reads
     * wallets[indexA] and wallets[indexB], so a list shorter than two fails inside runCatching and
     * ends up in error.
     */
    private var indexA = 0
    private var indexB = 1
    /**
     * Balances are held in token units and allowances in raw smallest units, keyed by wallet.
     */
    private val balances = mutableMapOf<Wallet, BigDecimal>()
    private val allowances = mutableMapOf<Wallet, BigInteger>()
    /**
     * Wallets with an approval in flight; while a wallet is in this set, allowance() reports
     * Approving for it.
     */
    private val approving = mutableSetOf<Wallet>()
    /**
     * Raw reserves already in A then B order, or null when the pair does not exist.
     */
    private var reserves: Pair<BigInteger, BigInteger>? = null
    private var amountA: BigDecimal? = null
    /**
     * Used only when there is no pool; with a pool the second amount is derived from amount A.
     */
    private var typedAmountB: BigDecimal? = null
    /**
     * The last failure from refresh or approve; it shows as the caution only when no input check
     * applies.
     */
    private var error: String? = null

    /**
     * Built once at construction with no wallets, so every field starts null and no input exists.
     */
    var uiState by mutableStateOf(createState())
        private set

    /** Reads the tokens, their balances and allowances and the pair's reserves from the chain again. */
    fun refresh() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    // Wallets are fetched only while the list is empty, so later refreshes reuse
                    // the first list.
                    if (wallets.isEmpty()) wallets = service.wallets()
                    val (walletA, walletB) = wallets[indexA] to wallets[indexB]
                    listOf(walletA, walletB).forEach { read(it) }
                    val (a, b) = LiquidityService.address(walletA) to LiquidityService.address(walletB)
                    // The reserves are swapped when A's address hex does not sort before B's,
                    // which gives A, B order; a null getPair leaves reserves null, meaning a new
                    // pool.
                    reserves = SwapV2Factory.getPair(service.evmKitWrapper.evmKit, a, b)?.let { pair ->
                        SwapV2Pair(pair).getReserves(service.evmKitWrapper.evmKit).let { if (a.hex < b.hex) it else it.second to it.first }
                    }
                }.onFailure { error = it.message }
            }
            // Publishing happens back on the main dispatcher, after the IO work has finished or
            // failed.
            emitState()
        }
    }

    fun onSelectA(index: Int) {
        indexA = index
        refresh()
    }

    fun onSelectB(index: Int) {
        indexB = index
        refresh()
    }

    fun onChangeAmountA(text: String) {
        // Unparsable text, an empty field included, becomes null, which hides the approvals and
        // clears the input.
        amountA = text.toBigDecimalOrNull()
        emitState()
    }

    fun onChangeAmountB(text: String) {
        typedAmountB = text.toBigDecimalOrNull()
        emitState()
    }

    /** Lets the router move the amount of [wallet]'s token to add. */
    fun approve(wallet: Wallet, amount: BigDecimal) {
        // Marking the wallet before publishing makes its state Approving at once, which disables
        // its button, and the previous error is cleared.
        approving += wallet
        error = null
        emitState()
        viewModelScope.launch {
            // The approval covers exactly the typed amount scaled to token units; for example, 2.5
            // of an 18-decimal token is 2500000000000000000.
            val data = SRC20Token.approve(SwapV2Router.address, amount.scaleUp(wallet.token.decimals))
            val result = service.evmKitWrapper.sendSingle(LiquidityService.address(wallet), BigInteger.ZERO, data, SRC20Token.gasLimit)
            if (result is SendResult.Failed) error = result.caution.getString()
            // The allowance and balance are read back whether or not the send failed, so the state
            // follows what the chain now holds.
            withContext(Dispatchers.IO) { runCatching { read(wallet) } }
            approving -= wallet
            emitState()
        }
    }

    private fun read(wallet: Wallet) {
        val kit = service.evmKitWrapper.evmKit
        val token = LiquidityService.address(wallet)
        // The raw balance is moved by the token's decimals: 1500000 of a 6-decimal token reads as
        // 1.5.
        balances[wallet] = SRC20Token.balanceOf(kit, token, service.owner).toBigDecimal().movePointLeft(wallet.token.decimals)
        // The allowance stays raw; it is compared later against amounts scaled up to the same
        // units.
        allowances[wallet] = SRC20Token.allowance(kit, token, service.owner, SwapV2Router.address)
    }

    private fun emitState() {
        uiState = createState()
    }

    private fun createState(): UiState {
        val walletA = wallets.getOrNull(indexA)
        val walletB = wallets.getOrNull(indexB)
        // Each reserve is converted to token units with its own token's decimals.
        val reserves = reserves?.let { (a, b) ->
            a.toBigDecimal().movePointLeft(walletA!!.token.decimals) to b.toBigDecimal().movePointLeft(walletB!!.token.decimals)
        }
        val amountA = amountA
        // With a pool, B = A × reserveB / reserveA, rounded down to B's decimals: reserves of 100
        // A and 250 B and an amount of 2 A give 5 B.
        val amountB = if (reserves == null) typedAmountB else amountA?.let { (it * reserves.second).divide(reserves.first, walletB!!.token.decimals,
            java.math.RoundingMode.DOWN).stripTrailingZeros() }
        // The checks run in order and the first match wins; the stored error is shown only when
        // none of them applies.
        val caution = when {
            walletA == null || walletB == null -> null
            walletA == walletB -> App.instance.getString(R.string.Liquidity_Add_Same_Token)
            amountA == null || amountB == null -> null
            amountA.signum() <= 0 || amountB.signum() <= 0 -> App.instance.getString(R.string.SAFE4_Swap_Zero_Amount)
            amountA > (balances[walletA] ?: BigDecimal.ZERO) || amountB > (balances[walletB] ?: BigDecimal.ZERO) ->
                App.instance.getString(R.string.SAFE4_Swap_Insufficient_Balance)
            else -> null
        } ?: error
        val allowanceA = allowance(walletA, amountA)
        val allowanceB = allowance(walletB, amountB)
        // The confirmation input exists only with no caution, both tokens and amounts present and
        // both allowances Approved; isCreatePool is true when there are no reserves.
        val ready = caution == null && amountA != null && amountB != null && walletA != null && walletB != null &&
            allowanceA == SwapPendingAllowanceState.Approved && allowanceB == SwapPendingAllowanceState.Approved
        return UiState(wallets, walletA, walletB, balances[walletA], balances[walletB], reserves, amountA, amountB, allowanceA, allowanceB, caution,
            if (ready) AddLiquidityConfirmationFragment.Input(walletA!!, walletB!!, amountA!!, amountB!!, reserves == null) else null)
    }

    /**
     * NA for a missing or non-positive amount, Approving while a send is in flight; otherwise the
     * raw allowance is compared with the amount scaled to token units, so 1.5 of a 6-decimal token
     * needs at least 1500000.
     */
    private fun allowance(wallet: Wallet?, amount: BigDecimal?): SwapPendingAllowanceState = when {
        wallet == null || amount == null || amount.signum() <= 0 -> SwapPendingAllowanceState.NA
        wallet in approving -> SwapPendingAllowanceState.Approving
        (allowances[wallet] ?: BigInteger.ZERO) >= amount.scaleUp(wallet.token.decimals) -> SwapPendingAllowanceState.Approved
        else -> SwapPendingAllowanceState.Revoked
    }
}
