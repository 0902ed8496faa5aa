/*
 * Implements WCSessionDao for Room on top of the given database. Since the interface declares no
 * queries, it has no methods, and it lists no required type converters.
 */
package io.taldano.bankwallet.modules.walletconnect.storage

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class WCSessionDao_Impl(
  private val __db: RoomDatabase,
) : WCSessionDao {
  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
