/*
 * Reads every stored TokenEntity row as one list.
 */
package io.taldano.marketkit.storage

import androidx.room.Dao
import io.taldano.marketkit.models.TokenEntity

@Dao
interface TokenEntityDao {
    fun getAll(): List<TokenEntity>
}
