/*
 * Builds the SRC20 info screen's state. It starts collecting the price stream before asking the
 * service to fetch. When a token was given, it also reads the token's total supply and description
 * from the SafeFour chain. Each result replaces uiState with a copy, so the two loads can finish
 * in either order.
 */
package io.taldano.bankwallet.modules.safe4.safeprice

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.safe4.CustomToken
import io.taldano.bankwallet.modules.safe4.src20.SRC20Module
import io.taldano.ethereumkit.contracts.safe4.SRC20Token
import io.taldano.ethereumkit.models.Address
import io.taldano.marketkit.models.BlockchainType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

data class SRC20InfoUiState(
    val price: List<MarketPrice>?,
    val customToken: CustomToken?,
    val totalSupply: String?,
    val description: String?,
)

/** The SRC20 prices and, for a given token, its total supply and description read from the chain. */
class SRC20InfoViewModel(customToken: CustomToken?) : ViewModel() {
    private val service = SRC20InfoService()

    /**
     * price, totalSupply and description stay null until their load succeeds.
     */
    var uiState by mutableStateOf(SRC20InfoUiState(null, customToken, null, null))
        private set

    init {
        // Collection starts before getPrice so the emitted list is caught; the BehaviorSubject
        // would also replay the latest one.
        viewModelScope.launch { service.itemsObservable.asFlow().collect { uiState = uiState.copy(price = it) } }
        service.getPrice()
        customToken?.let { token ->
            viewModelScope.launch {
                // With no SafeFour kit wrapper, the chain details are skipped and stay null.
                val kit = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper?.evmKit ?: return@launch
                val address = Address(token.address)
                withContext(Dispatchers.IO) {
                    // Both reads must succeed; if either throws, neither field is set.
                    runCatching { SRC20Token.totalSupply(kit, address) to SRC20Token.getMetadata(kit, address).description }.getOrNull()
                }?.let { (supply, description) ->
                    uiState = uiState.copy(totalSupply = SRC20Module.format(supply, token.decimals), description = description)
                }
            }
        }
    }
}
