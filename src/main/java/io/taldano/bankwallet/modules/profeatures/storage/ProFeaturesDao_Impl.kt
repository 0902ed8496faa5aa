/*
 * Implements ProFeaturesDao for Room over the given database; having no DAO methods, it holds only
 * the database and an empty list of required type converters.
 */
package io.taldano.bankwallet.modules.profeatures.storage

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ProFeaturesDao_Impl(
  private val __db: RoomDatabase,
) : ProFeaturesDao {
  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
