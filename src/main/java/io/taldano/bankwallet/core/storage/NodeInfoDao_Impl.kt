/*
 * Stores and loads NodeInfo rows in the SQLite table NodeInfo through Room, implementing
 * NodeInfoDao. Writes go through two adapters built once in init. The insert adapter replaces a
 * conflicting row instead of failing. The update adapter rewrites all twenty columns of the row
 * matched by id. State, founders, incentive plan and the four BigInteger amounts pass through one
 * shared DatabaseConverters instance on the way in and out. Every public method runs its statement
 * through performBlocking, with reads flagged read-only and writes run inside a transaction.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.taldano.bankwallet.modules.safe4.node.NodeIncentivePlan
import io.taldano.bankwallet.modules.safe4.node.NodeInfo
import io.taldano.bankwallet.modules.safe4.node.NodeMemberInfo
import io.taldano.bankwallet.modules.safe4.node.NodeStatus
import java.math.BigInteger
import kotlin.reflect.KClass

/**
 * The suppressed warning names cover unchecked casts and deprecated or removed APIs; they only
 * silence compiler diagnostics and change nothing at runtime.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class NodeInfoDao_Impl(
  __db: RoomDatabase,
) : NodeInfoDao {
  /**
   * Every public method hands this database to performBlocking; it is assigned in init from the
   * constructor parameter of the same name, which shadows it there.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by both insert overloads, so the SQL text and bind logic are
   * shared by single and bulk inserts.
   */
  private val __insertAdapterOfNodeInfo: EntityInsertAdapter<NodeInfo>

  /**
   * The converters object is created here rather than supplied by the database, which is why
   * requiredConverters is an empty list.
   */
  private val __databaseConverters: DatabaseConverters = DatabaseConverters()

  /**
   * Shared by both update overloads; its WHERE clause matches on id, so a NodeInfo whose id is not
   * in the table updates nothing.
   */
  private val __updateAdapterOfNodeInfo: EntityDeleteOrUpdateAdapter<NodeInfo>
  init {
    this.__db = __db
    this.__insertAdapterOfNodeInfo = object : EntityInsertAdapter<NodeInfo>() {
      // With OR REPLACE, a row that conflicts with an existing one makes SQLite delete the old row
      // and insert this one, so re-inserting a stored node overwrites it instead of throwing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `NodeInfo` (`id`,`addr`,`creator`,`enode`,`description`,`isOfficial`,`state`,`founders`,`incentivePlan`,`lastRewardHeight`,`createHeight`,`updateHeight`,`name`,`isEdit`,`totalVoteNum`,`totalAmount`,`allVoteNum`,`availableLimit`,`type`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery exactly, so adding or
      // moving a column means changing both places; booleans become integers, for example
      // isOfficial true binds 1 and false binds 0.
      protected override fun bind(statement: SQLiteStatement, entity: NodeInfo) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.addr)
        statement.bindText(3, entity.creator)
        statement.bindText(4, entity.enode)
        statement.bindText(5, entity.description)
        val _tmp: Int = if (entity.isOfficial) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        // These three converted values are bound as text with no null branch, unlike the four
        // BigInteger columns below, which each check for null first.
        statement.bindText(7, __databaseConverters.fromNodeStatus(entity.state))
        statement.bindText(8, __databaseConverters.fromNodeMemberInfo(entity.founders))
        statement.bindText(9, __databaseConverters.fromNodeIncentivePlan(entity.incentivePlan))
        statement.bindLong(10, entity.lastRewardHeight)
        statement.bindLong(11, entity.createHeight)
        statement.bindLong(12, entity.updateHeight)
        statement.bindText(13, entity.name)
        val _tmp_1: Int = if (entity.isEdit) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        // When the converter returns null the column gets SQL NULL; if toBigInteger maps that back
        // to null on read, getNodeInfoList throws for the whole list.
        val _tmp_2: String? = __databaseConverters.fromBigInteger(entity.totalVoteNum)
        if (_tmp_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_2)
        }
        val _tmp_3: String? = __databaseConverters.fromBigInteger(entity.totalAmount)
        if (_tmp_3 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_3)
        }
        val _tmp_4: String? = __databaseConverters.fromBigInteger(entity.allVoteNum)
        if (_tmp_4 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_4)
        }
        val _tmp_5: String? = __databaseConverters.fromBigInteger(entity.availableLimit)
        if (_tmp_5 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp_5)
        }
        // type and sortOrder are Ints widened to Long for binding; getNodeInfoList narrows them
        // back with toInt.
        statement.bindLong(19, entity.type.toLong())
        statement.bindLong(20, entity.sortOrder.toLong())
      }
    }
    this.__updateAdapterOfNodeInfo = object : EntityDeleteOrUpdateAdapter<NodeInfo>() {
      // OR ABORT makes a constraint violation abort this statement and raise an exception; SET
      // also rewrites id, but to the same value used in WHERE, so the row keeps its key.
      protected override fun createQuery(): String = "UPDATE OR ABORT `NodeInfo` SET `id` = ?,`addr` = ?,`creator` = ?,`enode` = ?,`description` = ?,`isOfficial` = ?,`state` = ?,`founders` = ?,`incentivePlan` = ?,`lastRewardHeight` = ?,`createHeight` = ?,`updateHeight` = ?,`name` = ?,`isEdit` = ?,`totalVoteNum` = ?,`totalAmount` = ?,`allVoteNum` = ?,`availableLimit` = ?,`type` = ?,`sortOrder` = ? WHERE `id` = ?"

      // Slots 1 to 20 bind exactly as in the insert adapter, so a column change must be made in
      // both adapters at the same position.
      protected override fun bind(statement: SQLiteStatement, entity: NodeInfo) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.addr)
        statement.bindText(3, entity.creator)
        statement.bindText(4, entity.enode)
        statement.bindText(5, entity.description)
        val _tmp: Int = if (entity.isOfficial) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, __databaseConverters.fromNodeStatus(entity.state))
        statement.bindText(8, __databaseConverters.fromNodeMemberInfo(entity.founders))
        statement.bindText(9, __databaseConverters.fromNodeIncentivePlan(entity.incentivePlan))
        statement.bindLong(10, entity.lastRewardHeight)
        statement.bindLong(11, entity.createHeight)
        statement.bindLong(12, entity.updateHeight)
        statement.bindText(13, entity.name)
        val _tmp_1: Int = if (entity.isEdit) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        val _tmp_2: String? = __databaseConverters.fromBigInteger(entity.totalVoteNum)
        if (_tmp_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_2)
        }
        val _tmp_3: String? = __databaseConverters.fromBigInteger(entity.totalAmount)
        if (_tmp_3 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_3)
        }
        val _tmp_4: String? = __databaseConverters.fromBigInteger(entity.allVoteNum)
        if (_tmp_4 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_4)
        }
        val _tmp_5: String? = __databaseConverters.fromBigInteger(entity.availableLimit)
        if (_tmp_5 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp_5)
        }
        statement.bindLong(19, entity.type.toLong())
        statement.bindLong(20, entity.sortOrder.toLong())
        // Slot 21 is the WHERE id and receives the same id as slot 1.
        statement.bindLong(21, entity.id.toLong())
      }
    }
  }

  /**
   * isReadOnly false and inTransaction true run the insert in a write transaction, and the caller
   * blocks until it finishes.
   */
  public override fun insert(nodeInfo: NodeInfo) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfNodeInfo.insert(_connection, nodeInfo)
    }
  }

  /**
   * All items share one transaction, so an exception on any item rolls back those inserted before
   * it; an empty list writes nothing.
   */
  public override fun insert(nodeInfos: List<NodeInfo>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfNodeInfo.insert(_connection, nodeInfos)
    }
  }

  /**
   * handleMultiple runs the update once per item inside the single transaction; items whose id
   * matches no row are passed over without error, and the affected-row count is discarded.
   */
  public override fun update(nodeInfos: List<NodeInfo>) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfNodeInfo.handleMultiple(_connection, nodeInfos)
    }
  }

  /**
   * Updates one row by id inside a write transaction; a missing id changes nothing.
   */
  public override fun update(nodeInfo: NodeInfo) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfNodeInfo.handle(_connection, nodeInfo)
    }
  }

  /**
   * Runs read-only and outside a transaction; returns the rows of the given type in ascending
   * sortOrder, or an empty list when none match, while ties in sortOrder come back in no order the
   * SQL fixes.
   */
  public override fun getNodeInfoList(type: Int): List<NodeInfo> {
    val _sql: String = "SELECT * FROM NodeInfo WHERE type=? ORDER BY sortOrder ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement whether the row loop completes or a
      // conversion error is thrown.
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, type.toLong())
        // Column positions are looked up by name once, before the loop, so each row reads by
        // index; getColumnIndexOrThrow throws if SELECT * lacks a named column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAddr: Int = getColumnIndexOrThrow(_stmt, "addr")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfEnode: Int = getColumnIndexOrThrow(_stmt, "enode")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsOfficial: Int = getColumnIndexOrThrow(_stmt, "isOfficial")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfFounders: Int = getColumnIndexOrThrow(_stmt, "founders")
        val _columnIndexOfIncentivePlan: Int = getColumnIndexOrThrow(_stmt, "incentivePlan")
        val _columnIndexOfLastRewardHeight: Int = getColumnIndexOrThrow(_stmt, "lastRewardHeight")
        val _columnIndexOfCreateHeight: Int = getColumnIndexOrThrow(_stmt, "createHeight")
        val _columnIndexOfUpdateHeight: Int = getColumnIndexOrThrow(_stmt, "updateHeight")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsEdit: Int = getColumnIndexOrThrow(_stmt, "isEdit")
        val _columnIndexOfTotalVoteNum: Int = getColumnIndexOrThrow(_stmt, "totalVoteNum")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfAllVoteNum: Int = getColumnIndexOrThrow(_stmt, "allVoteNum")
        val _columnIndexOfAvailableLimit: Int = getColumnIndexOrThrow(_stmt, "availableLimit")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<NodeInfo> = mutableListOf()
        // Each step call advances to the next row and returns false once the rows run out, which
        // ends the loop.
        while (_stmt.step()) {
          val _item: NodeInfo
          val _tmpId: Int
          // id is read as Long and narrowed to Int, matching the Int the adapters widened on
          // write.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpAddr: String
          _tmpAddr = _stmt.getText(_columnIndexOfAddr)
          val _tmpCreator: String
          _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          val _tmpEnode: String
          _tmpEnode = _stmt.getText(_columnIndexOfEnode)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIsOfficial: Boolean
          val _tmp: Int
          // Any nonzero stored integer reads as true, so 1 and 2 both give true and only 0 gives
          // false.
          _tmp = _stmt.getLong(_columnIndexOfIsOfficial).toInt()
          _tmpIsOfficial = _tmp != 0
          val _tmpState: NodeStatus
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfState)
          // The state, founders and incentive-plan text is read without an isNull check and handed
          // straight to its converter.
          _tmpState = __databaseConverters.toNodeStatus(_tmp_1)
          val _tmpFounders: List<NodeMemberInfo>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfFounders)
          _tmpFounders = __databaseConverters.toNodeMemberInfo(_tmp_2)
          val _tmpIncentivePlan: NodeIncentivePlan
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfIncentivePlan)
          _tmpIncentivePlan = __databaseConverters.toNodeIncentivePlan(_tmp_3)
          val _tmpLastRewardHeight: Long
          _tmpLastRewardHeight = _stmt.getLong(_columnIndexOfLastRewardHeight)
          val _tmpCreateHeight: Long
          _tmpCreateHeight = _stmt.getLong(_columnIndexOfCreateHeight)
          val _tmpUpdateHeight: Long
          _tmpUpdateHeight = _stmt.getLong(_columnIndexOfUpdateHeight)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsEdit: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsEdit).toInt()
          _tmpIsEdit = _tmp_4 != 0
          val _tmpTotalVoteNum: BigInteger
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfTotalVoteNum)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfTotalVoteNum)
          }
          val _tmp_6: BigInteger? = __databaseConverters.toBigInteger(_tmp_5)
          // error throws IllegalStateException, which leaves the loop and the lambda, so a single
          // row with a null amount means no list is returned at all.
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            _tmpTotalVoteNum = _tmp_6
          }
          val _tmpTotalAmount: BigInteger
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfTotalAmount)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfTotalAmount)
          }
          val _tmp_8: BigInteger? = __databaseConverters.toBigInteger(_tmp_7)
          if (_tmp_8 == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            _tmpTotalAmount = _tmp_8
          }
          val _tmpAllVoteNum: BigInteger
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfAllVoteNum)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfAllVoteNum)
          }
          val _tmp_10: BigInteger? = __databaseConverters.toBigInteger(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            _tmpAllVoteNum = _tmp_10
          }
          val _tmpAvailableLimit: BigInteger
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfAvailableLimit)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfAvailableLimit)
          }
          val _tmp_12: BigInteger? = __databaseConverters.toBigInteger(_tmp_11)
          if (_tmp_12 == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            _tmpAvailableLimit = _tmp_12
          }
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          // Arguments are positional, in the same order as the table's columns, so this call must
          // track NodeInfo's constructor parameter order.
          _item = NodeInfo(_tmpId,_tmpAddr,_tmpCreator,_tmpEnode,_tmpDescription,_tmpIsOfficial,_tmpState,_tmpFounders,_tmpIncentivePlan,_tmpLastRewardHeight,_tmpCreateHeight,_tmpUpdateHeight,_tmpName,_tmpIsEdit,_tmpTotalVoteNum,_tmpTotalAmount,_tmpAllVoteNum,_tmpAvailableLimit,_tmpType,_tmpSortOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes at most the row with this id inside a write transaction; a single step executes the
   * DELETE since it returns no rows, and an absent id leaves the table unchanged.
   */
  public override fun delete(id: Long) {
    val _sql: String = "DELETE FROM NodeInfo WHERE id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row whose type matches, in one statement inside a write transaction; rows of
   * other types are untouched.
   */
  public override fun deleteNodeInfoList(type: Int) {
    val _sql: String = "DELETE FROM NodeInfo WHERE type=?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, type.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
