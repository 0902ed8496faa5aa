/*
 * Confirms adding liquidity: it reads the Input parcel from its arguments and builds the
 * transaction view model from it, leaving the layout and the sending to the base fragment. The
 * list view model is shared through the listLiquidity navigation graph, so a successful send
 * refreshes the same list the user returns to.
 */
package io.taldano.bankwallet.modules.swap.liquidity.confirmation

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.AppLogger
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityListModule
import io.taldano.bankwallet.modules.swap.liquidity.list.LiquidityListViewModel
import io.taldano.bankwallet.modules.swap.liquidity.send.AddLiquidityTransactionViewModel
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** Confirms adding the two amounts to their V2 pair (creating the pool when there is none); once sent, the list reads its positions again. */
class AddLiquidityConfirmationFragment : BaseAddLiquidityConfirmationFragment() {
    /**
     * The Input must be in the arguments under input; if it is missing, the first read throws.
     */
    @Suppress("DEPRECATION")
    private val input by lazy { requireArguments().getParcelable<Input>("input")!! }
    /**
     * Scoped to the listLiquidity graph, so this is the same instance the list screen holds rather
     * than a new one.
     */
    private val listViewModel by navGraphViewModels<LiquidityListViewModel>(R.id.listLiquidity) { LiquidityListModule.Factory() }

    override val navGraphId = R.id.listLiquidity
    override val logger = AppLogger("add-liquidity")
    /**
     * Lazy, so the arguments are read only when the value is first needed.
     */
    override val isCreatePool by lazy { input.isCreatePool }
    override val sendEvmTransactionViewModel by viewModels<AddLiquidityTransactionViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AddLiquidityTransactionViewModel(LiquidityListModule.service().evmKitWrapper, input) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so no refresh is triggered after the view is
        // destroyed.
        sendEvmTransactionViewModel.sendSuccessLiveData.observe(viewLifecycleOwner) { listViewModel.refresh() }
    }

    @Parcelize
    data class Input(val walletA: Wallet, val walletB: Wallet, val amountA: BigDecimal, val amountB: BigDecimal, val isCreatePool: Boolean) :
        Parcelable
}
