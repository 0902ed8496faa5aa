/*
 * Declares Room access to VpnServerInfo rows: an insert that replaces conflicts, an update, a read
 * of every row with no ORDER BY and so no set order, and a clear that deletes them all.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.taldano.bankwallet.entities.VpnServerInfo

@Dao
interface VpnServerInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vpnServerInfo: VpnServerInfo)

    @Update
    fun update(vpnServerInfo: VpnServerInfo)

    @Query("SELECT * FROM VpnServerInfo")
    fun getAll(): List<VpnServerInfo>

    @Query("DELETE FROM VpnServerInfo")
    fun clear()
}
