/*
 * Implements the method-less BlockchainEntityDao over a RoomDatabase and reports that it needs no
 * type converters.
 */
package io.taldano.marketkit.storage

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

public class BlockchainEntityDao_Impl(
  private val __db: RoomDatabase,
) : BlockchainEntityDao {
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
