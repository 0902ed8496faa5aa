package io.taldano.bankwallet.modules.swap.liquidity.list

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.marketkit.models.BlockchainType
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.abs

// Unscaled integer value rescaled to the given number of decimals; surplus digits are truncated.
fun BigDecimal.scaleUp(scale: Int): BigInteger {
    // Example: 1.5 (unscaled 15, scale 1) to scale 3 gives 1500; 1.2345 to scale 2 gives 123.
    val delta = scale - this.scale()
    return if (delta >= 0) unscaledValue() * BigInteger.TEN.pow(delta)
    else unscaledValue() / BigInteger.TEN.pow(abs(delta))
}

object LiquidityListModule {
    enum class LiquidityVersion(val title: String) {
        V2("V2"), V3("V3")
    }

    /** The positions that hold liquidity, and the V3 ones emptied to nothing. */
    enum class LiquidityTab(@StringRes val titleResId: Int) {
        Active(R.string.Liquidity_Tab_Active), Closed(R.string.Liquidity_Tab_Closed)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LiquidityListViewModel(service()) as T
    }

    /** The active account's liquidity on the SAFE4 chain. */
    fun service() =
        LiquidityService(App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!, App.accountManager.activeAccount!!)
}
