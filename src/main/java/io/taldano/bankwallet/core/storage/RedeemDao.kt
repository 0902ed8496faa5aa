/*
 * Declares Room access to the Redeem table: insert that replaces on conflict, update of the
 * matching row, reading every row, and deleting every row.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.taldano.bankwallet.modules.safe4.node.safe3.Redeem

@Dao
interface RedeemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(redeemInfo: Redeem)

    /**
     * The implementation matches the row to update by address.
     */
    @Update
    fun update(redeemInfo: Redeem)

    @Query("SELECT * FROM Redeem")
    fun getAll(): List<Redeem>

    @Query("DELETE FROM Redeem")
    fun clear()
}
