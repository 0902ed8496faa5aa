/*
 * Implements the empty LogsDao, holding its RoomDatabase and declaring that no type converters are
 * required.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class LogsDao_Impl(
  private val __db: RoomDatabase,
) : LogsDao {
  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
