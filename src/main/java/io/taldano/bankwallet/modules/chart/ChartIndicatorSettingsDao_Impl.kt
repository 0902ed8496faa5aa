/*
 * Implements the method-less ChartIndicatorSettingsDao, keeping the RoomDatabase it is given and
 * declaring that no type converters are required.
 */
package io.taldano.bankwallet.modules.chart

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ChartIndicatorSettingsDao_Impl(
  private val __db: RoomDatabase,
) : ChartIndicatorSettingsDao {
  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
