/*
 * Saves GlobalMarketInfo and reads it back by currency code and time period, or null when nothing
 * is stored.
 */
package io.taldano.marketkit.storage

import androidx.room.Dao
import io.taldano.marketkit.models.GlobalMarketInfo
import io.taldano.marketkit.models.HsTimePeriod

@Dao
interface GlobalMarketInfoDao {
    fun insert(globalMarketInfo: GlobalMarketInfo)
    fun getGlobalMarketInfo(currencyCode: String, timePeriod: HsTimePeriod): GlobalMarketInfo?
}
