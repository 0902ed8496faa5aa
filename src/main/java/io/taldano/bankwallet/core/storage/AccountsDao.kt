/*
 * Room access to AccountRecord and ActiveAccount; both inserts replace a row with the same key, so
 * saving an existing id overwrites it.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.taldano.bankwallet.entities.ActiveAccount

@Dao
interface AccountsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: AccountRecord)

    /**
     * Rows marked deleted are left out.
     */
    @Query("SELECT * FROM AccountRecord WHERE deleted = 0")
    fun getAll(): List<AccountRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActiveAccount(activeAccount: ActiveAccount)

    @Query("SELECT * FROM ActiveAccount WHERE level = :level")
    fun getActiveAccount(level: Int): ActiveAccount?
}
