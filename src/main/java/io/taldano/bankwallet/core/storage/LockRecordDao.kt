/*
 * Declares Room queries over lock records stored as LockRecordInfo, mostly in the
 * node_lock_records table and filtered by creator. Inserts replace clashing rows, and updates
 * match stored rows by primary key. The other methods count, list, page or delete records. They
 * split rows using unLockHeight, votedTxHash, contact and transactionHash. The paged queries take
 * limit and offset and sort by IdHex in descending order, so a caller moves the offset forward by
 * limit to walk from the highest IdHex downward.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.taldano.bankwallet.modules.safe4.node.LockRecordInfo

@Dao
interface LockRecordDao {
    /**
     * REPLACE makes a record that clashes on a unique key overwrite the stored one instead of
     * failing.
     */
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insert(record: LockRecordInfo)

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    /**
     * The whole list is inserted in one call with the same REPLACE rule applied to each record.
     */
    fun insert(records: List<LockRecordInfo>)

    @Update
    fun update(records: List<LockRecordInfo>)

    @Update
    fun update( record: LockRecordInfo)

    /**
     * Returns the Id of every row where both contact and creator match. The result is empty when
     * none do.
     */
    @Query("SELECT Id FROM node_lock_records WHERE contact = :contact AND creator=:creator")
    fun getLockedIds(contact: String,creator: String): List<Long>

    /**
     * Counts the same set of rows that getLockedIds returns.
     */
    @Query("SELECT count(*) FROM node_lock_records WHERE contact = :contact AND creator=:creator")
    fun getLockRecordNum( contact: String,creator: String): Int

    /**
     * The subquery collects the transaction hashes of the creator's rows. The outer query then
     * returns every row with one of those hashes, sorted and sliced; for example, limit 20 with
     * offset 40 returns the third page.
     */
    @Query(
        """
        SELECT * FROM node_lock_records WHERE transactionHash IN (SELECT transactionHash FROM node_lock_records WHERE creator=:creator ) order by IdHex desc limit :limit offset :offset
        """
    )
    fun getRecordsPaged(creator: String,limit: Int, offset: Int): List<LockRecordInfo>

    /**
     * Keeps the creator's rows whose transactionHash does not appear as any row's votedTxHash. The
     * contact IN clause only excludes rows whose contact is null.
     */
    @Query(
        """
        SELECT * FROM node_lock_records WHERE transactionHash NOT IN (
        SELECT votedTxHash FROM node_lock_records
        )
        AND contact IN (
        SELECT contact FROM node_lock_records
        )
        AND creator=:creator
        order by IdHex desc 
        limit :limit offset :offset;
        """
    )
    fun getVoteRecordsPaged(creator: String,limit: Int, offset: Int): List<LockRecordInfo>
    /**
     * Returns the rows that getVoteRecordsPaged leaves out: the creator's rows whose
     * transactionHash appears as some row's votedTxHash.
     */
    @Query(
        """
        SELECT * FROM node_lock_records WHERE transactionHash IN ( SELECT votedTxHash FROM node_lock_records )
        AND creator=:creator
        order by IdHex desc limit :limit offset :offset
        """
    )
    fun getVotedRecordsPaged(creator: String,limit: Int, offset: Int): List<LockRecordInfo>


    //获取锁仓数量
    @Query("SELECT count(DISTINCT transactionHash ) FROM node_lock_records WHERE  unLockHeight > 0 AND creator=:creator")
    fun getLockRecordTotal(creator: String): Int



    //获取非解仓数量
    @Query("SELECT count(*)  FROM  ( SELECT * FROM node_lock_records WHERE  votedTxHash='' AND unLockHeight > 0 AND creator=:creator GROUP BY contact  );")
    fun getEnableReleaseVoteTotal(creator: String): Int
    //获取非解仓的sn
    @Query("SELECT id  FROM  ( SELECT * FROM node_lock_records WHERE  votedTxHash='' AND unLockHeight > 0 AND creator=:creator GROUP BY contact  ) where :currentHeight>unLockHeight AND creator=:creator;")
    fun getEnableReleaseVoteLockedIds(creator: String,currentHeight:Long): List<Long>
    //获取解仓数量
    @Query("SELECT count(*) FROM ( SELECT * FROM  node_lock_records WHERE  unLockHeight > 0 AND creator=:creator GROUP BY transactionHash )  a  LEFT JOIN ( SELECT * FROM node_lock_records WHERE unLockHeight = 0 AND creator=:creator GROUP BY transactionHash) nUnLockRecords ON a.contact =nUnLockRecords.contact WHERE  nUnLockRecords.contact  Is NULL;")
    fun getVoteLockRecordTotal(creator: String): Int
    //获取非解仓交易
    @Query("SELECT  * FROM ( SELECT * FROM  node_lock_records WHERE  unLockHeight > 0 AND creator=:creator GROUP BY transactionHash )  a  LEFT JOIN ( SELECT * FROM node_lock_records WHERE unLockHeight = 0 AND creator=:creator GROUP BY transactionHash )b  ON a.contact =b.contact WHERE b.contact  Is NULL order by a.IdHex")
    fun getRecordsVoteLockRecord(creator: String): List<LockRecordInfo>
    //获取可解锁的tx 总数
    @Query("SELECT count( distinct transactionHash )  FROM  node_lock_records WHERE  unLockHeight > 0 AND creator=:creator  AND :currentHeight>unLockHeight AND type=:type;")
    fun getWithdrawEnableCount(creator: String, currentHeight:Long): Long

    /**
     * Selects rows of the given type whose releaseHeight is null or 0 and whose unlockHeight is at
     * or below currentHeight. With currentHeight 100, a row with unlockHeight 100 is included.
     */
    @Query("SELECT id FROM LockRecordInfo WHERE (releaseHeight IS NULL OR releaseHeight = 0) AND unlockHeight<=:currentHeight AND creator=:creator AND type=:type")
    fun getEnableWithdrawIds(creator: String, currentHeight: Long, type: Int): List<Long>

    //获取可解锁的tx
    @Query("SELECT distinct(transactionHash),* FROM  node_lock_records WHERE  unLockHeight > 0 AND creator=:creator  AND :currentHeight>unLockHeight  GROUP BY transactionHash order by IdHex")
    fun getRecordsForEnableWithdraw(creator: String,currentHeight:Long): List<LockRecordInfo>

    //获取未删除的id
    @Query("SELECT id FROM (SELECT * FROM node_lock_records WHERE  creator=:creator group  by transactionHash ) a INNER JOIN (  SELECT count(*) as num FROM node_lock_records WHERE  creator=:creator group  by id  ) b  ON  a.num =1 ;")
    fun queryNeedUpdateRecords(creator: String): List<LockRecordInfo>


    /**
     * The contact argument is compared with the creator column, so only that creator's rows among
     * the listed ids are deleted.
     */
    @Query("DELETE FROM node_lock_records WHERE id in (:id) AND creator=:contact ")
    fun delete(id: List<Long>,contact:String)

    /**
     * Deletes a single id, again only when creator equals the contact argument. An id with no
     * match deletes nothing.
     */
    @Query("DELETE FROM node_lock_records WHERE id = :id AND creator=:contact")
    fun delete(id: Long,contact:String)

}
