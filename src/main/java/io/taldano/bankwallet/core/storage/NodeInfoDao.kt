/*
 * Declares Room access to NodeInfo rows: single and batch inserts that replace conflicting rows,
 * single and batch updates, a read of one type ordered by ascending sortOrder, a delete by id and
 * a delete of every row of one type.
 */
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
    fun insert(nodeInfo: NodeInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(nodeInfos: List<NodeInfo>)

    @Update
    fun update(nodeInfos: List<NodeInfo>)

    @Update
    fun update(nodeInfo: NodeInfo)

    @Query("SELECT * FROM NodeInfo WHERE type=:type ORDER BY sortOrder ASC")
    fun getNodeInfoList(type: Int): List<NodeInfo>

    @Query("DELETE FROM NodeInfo WHERE id = :id")
    fun delete(id: Long)

    @Query("DELETE FROM NodeInfo WHERE type=:type")
    fun deleteNodeInfoList(type: Int)
}
