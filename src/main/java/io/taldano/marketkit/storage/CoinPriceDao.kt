/*
 * Stores CoinPrice rows and reads them by coin and currency; MarketKit.saveCoinPrice passes whole
 * price lists to insert.
 */
package io.taldano.marketkit.storage

import androidx.room.Dao
import io.taldano.marketkit.models.CoinPrice

@Dao
interface CoinPriceDao {
    fun insert(coinPrices: List<CoinPrice>)
    fun getCoinPrice(coinUid: String, currencyCode: String): CoinPrice?
    fun getCoinPrices(coinUids: List<String>, currencyCode: String): List<CoinPrice>
    fun getCoinPricesSortedByTimestamp(coinUids: List<String>, currencyCode: String): List<CoinPrice>
    fun delete(coinUid: String)
}
