/*
 * Requests SRC20 token prices, then saves each emitted batch to the market kit as USD coin prices
 * keyed by lowercased token address.
 */
package io.taldano.bankwallet.modules.main

import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.modules.safe4.safeprice.SRC20InfoService
import io.taldano.marketkit.models.CoinPrice
import java.math.BigDecimal
import kotlinx.coroutines.rx2.collect

suspend fun MainActivityViewModel.updateSRC20Price() {
    val service = SRC20InfoService();
    service.getPrice()
    // Suspends while the observable keeps emitting, saving each batch as it arrives.
    service.itemsObservable.collect { prices ->
        val list = prices.map {
            val address = it.address.lowercase()
            // Milliseconds divided by 1000 give whole seconds, so 5500 ms becomes 5.
            CoinPrice("custom-safe4-coin|eip20:"+address, "USD", BigDecimal(it.price), BigDecimal(it.change), BigDecimal(it.change), System.currentTimeMillis()/1000L)
        }
        App.marketKit.saveCoinPrice(list)
    }
}
