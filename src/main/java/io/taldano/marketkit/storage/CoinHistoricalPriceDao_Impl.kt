/*
 * Implements the method-less CoinHistoricalPriceDao over a RoomDatabase and lists no required type
 * converters.
 */
package io.taldano.marketkit.storage

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

public class CoinHistoricalPriceDao_Impl(
  private val __db: RoomDatabase,
) : CoinHistoricalPriceDao {
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
