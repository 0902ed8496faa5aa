package io.taldano.bankwallet.core.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.taldano.bankwallet.modules.safe4.node.NodeInfo

@Dao
interface NodeInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(token: NodeInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tokens: List<NodeInfo>)

    @Update
    fun update(tokens: List<NodeInfo>)

    @Update
    fun update(token: NodeInfo)

    @Query("SELECT * FROM NodeInfo WHERE type=:type ORDER BY sortOrder ASC")
    fun getNodeInfoList(type: Int): List<NodeInfo>

    @Query("DELETE FROM NodeInfo WHERE id = :id")
    fun delete(id: Long)

    @Query("DELETE FROM NodeInfo WHERE type=:type")
    fun deleteNodeInfoList(type: Int)
}
