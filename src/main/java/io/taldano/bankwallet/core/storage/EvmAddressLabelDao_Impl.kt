/*
 * Implements the method-less EvmAddressLabelDao, keeping the RoomDatabase it is given and listing
 * no required type converters.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class EvmAddressLabelDao_Impl(
  private val __db: RoomDatabase,
) : EvmAddressLabelDao {
  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
