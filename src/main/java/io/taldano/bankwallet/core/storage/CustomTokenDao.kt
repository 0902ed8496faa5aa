/*
 * Room access to CustomToken rows, which are found, updated and deleted by address. Both inserts
 * replace a row with the same key. The two updates change rows that match by key.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.taldano.bankwallet.modules.safe4.CustomToken

@Dao
interface CustomTokenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(token: CustomToken)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tokens: List<CustomToken>)

    @Update
    fun update(tokens: List<CustomToken>)

    @Update
    fun update(token: CustomToken)

    @Query("SELECT * FROM CustomToken")
    fun getAll(): List<CustomToken>

    @Query("SELECT * FROM CustomToken WHERE address = :address")
    fun getToken(address: String): CustomToken

    /**
     * Changes only logoURI of the matching row; with no match, nothing changes.
     */
    @Query("UPDATE CustomToken SET logoURI = :logoUrl WHERE address = :address")
    fun updateLogo(logoUrl: String, address: String)

    @Query("DELETE FROM CustomToken WHERE address = :address")
    fun delete(address: String)

    /**
     * Deletes every CustomToken row.
     */
    @Query("DELETE FROM CustomToken")
    fun clear()
}
