/*
 * Declares Room access to EnabledWallet rows: a batch insert that replaces any conflicting row,
 * and a read of one account's rows sorted by walletOrder.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.taldano.bankwallet.entities.EnabledWallet

@Dao
interface EnabledWalletsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(enabledWallets: List<EnabledWallet>)

    @Query("SELECT * FROM EnabledWallet WHERE accountId = :accountId ORDER BY walletOrder")
    fun enabledWallets(accountId: String): List<EnabledWallet>
}
