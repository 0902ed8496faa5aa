/*
 * Implements the empty BlockchainSettingDao: it keeps the database, runs nothing and needs no type
 * converters.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class BlockchainSettingDao_Impl(
  private val __db: RoomDatabase,
) : BlockchainSettingDao {
  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
