/*
 * Stores and queries LockRecordInfo rows in a SQLite table managed by Room, one row per record
 * identified by id and scoped by creator and contact. Writes go through two adapters built once in
 * init, plus raw DELETE statements. The two adapters are an INSERT OR REPLACE statement and an
 * UPDATE OR ABORT statement, and both bind the same eleven columns in the same order. Reads
 * prepare a SELECT on each call, bind the arguments in the order their placeholders appear, map
 * each row back into a LockRecordInfo and close the statement in a finally block. Every call runs
 * through performBlocking on the shared database and blocks the calling thread; writes run in a
 * transaction and reads run read-only. The BigInteger value column passes through one shared
 * DatabaseConverters instance in both directions.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import io.taldano.bankwallet.modules.safe4.node.LockRecordInfo
import java.math.BigInteger
import kotlin.reflect.KClass

/**
 * Every method reads or writes the LockRecordInfo table through the database given to the
 * constructor, and the adapters and converter below are created once and shared by all calls.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class LockRecordDao_Impl(
  __db: RoomDatabase,
) : LockRecordDao {
  /**
   * This is the database every statement runs against. It is assigned in init from the constructor
   * parameter of the same name, which this property shadows.
   */
  private val __db: RoomDatabase

  /**
   * Both insert overloads reuse this adapter. It holds the INSERT OR REPLACE text and the rule for
   * binding one entity to its eleven placeholders.
   */
  private val __insertAdapterOfLockRecordInfo: EntityInsertAdapter<LockRecordInfo>

  /**
   * Both update overloads reuse this adapter. Its statement has thirteen placeholders: eleven new
   * column values, then id and contact to locate the row being changed.
   */
  private val __updateAdapterOfLockRecordInfo: EntityDeleteOrUpdateAdapter<LockRecordInfo>

  /**
   * Converts the value field between BigInteger and the String kept in the value column. Both
   * adapters and every full-row SELECT below use it.
   */
  private val __databaseConverters: DatabaseConverters = DatabaseConverters()
  /**
   * Runs once at construction, so both adapters exist before any DAO method can be called.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfLockRecordInfo = object : EntityInsertAdapter<LockRecordInfo>() {
      // With INSERT OR REPLACE, a row that clashes with an existing row on the primary key or a
      // unique constraint deletes that row and writes this one, instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `LockRecordInfo` (`id`,`unlockHeight`,`releaseHeight`,`value`,`address`,`address2`,`frozenAddr`,`contact`,`creator`,`type`,`withEnable`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions follow the column list in createQuery exactly. Swapping two bind
      // calls would store values in the wrong columns without any error, since several columns
      // share a SQL type.
      protected override fun bind(statement: SQLiteStatement, entity: LockRecordInfo) {
        statement.bindLong(1, entity.id)
        // Nullable heights bind SQL NULL rather than a sentinel number, and the read queries rely
        // on this when they test releaseHeight IS NULL.
        val _tmpUnlockHeight: Long? = entity.unlockHeight
        if (_tmpUnlockHeight == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUnlockHeight)
        }
        val _tmpReleaseHeight: Long? = entity.releaseHeight
        if (_tmpReleaseHeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpReleaseHeight)
        }
        // If the converter returns null, NULL is stored. Every full-row reader below treats a NULL
        // value column as an error.
        val _tmp: String? = __databaseConverters.fromBigInteger(entity.value)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress)
        }
        val _tmpAddress2: String? = entity.address2
        if (_tmpAddress2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAddress2)
        }
        val _tmpFrozenAddr: String? = entity.frozenAddr
        if (_tmpFrozenAddr == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFrozenAddr)
        }
        // contact and creator are bound with no null check, matching their non-null types on the
        // entity.
        statement.bindText(8, entity.contact)
        statement.bindText(9, entity.creator)
        // type is widened from Int to Long for binding, and the readers narrow it back with toInt.
        statement.bindLong(10, entity.type.toLong())
        // SQLite has no boolean type, so withEnable is stored as 1 or 0, and the readers treat any
        // nonzero value as true.
        val _tmp_1: Int = if (entity.withEnable) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
      }
    }
    // With UPDATE OR ABORT, a constraint clash undoes this statement's change and raises an error
    // rather than replacing another row.
    this.__updateAdapterOfLockRecordInfo = object : EntityDeleteOrUpdateAdapter<LockRecordInfo>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `LockRecordInfo` SET `id` = ?,`unlockHeight` = ?,`releaseHeight` = ?,`value` = ?,`address` = ?,`address2` = ?,`frozenAddr` = ?,`contact` = ?,`creator` = ?,`type` = ?,`withEnable` = ? WHERE `id` = ? AND `contact` = ?"

      // Positions 1 to 11 mirror the insert adapter, and positions 12 and 13 feed the WHERE
      // clause.
      protected override fun bind(statement: SQLiteStatement, entity: LockRecordInfo) {
        statement.bindLong(1, entity.id)
        val _tmpUnlockHeight: Long? = entity.unlockHeight
        if (_tmpUnlockHeight == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUnlockHeight)
        }
        val _tmpReleaseHeight: Long? = entity.releaseHeight
        if (_tmpReleaseHeight == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpReleaseHeight)
        }
        val _tmp: String? = __databaseConverters.fromBigInteger(entity.value)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress)
        }
        val _tmpAddress2: String? = entity.address2
        if (_tmpAddress2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAddress2)
        }
        val _tmpFrozenAddr: String? = entity.frozenAddr
        if (_tmpFrozenAddr == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFrozenAddr)
        }
        statement.bindText(8, entity.contact)
        statement.bindText(9, entity.creator)
        statement.bindLong(10, entity.type.toLong())
        val _tmp_1: Int = if (entity.withEnable) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        // The WHERE clause uses the entity's own id and contact. An entity changes a stored row
        // only when both values match, so an entity whose contact differs from the stored one
        // matches no row and changes nothing.
        statement.bindLong(12, entity.id)
        statement.bindText(13, entity.contact)
      }
    }
  }

  /**
   * The second argument false marks the call as not read-only, and the third argument true wraps
   * it in a transaction.
   */
  public override fun insert(record: LockRecordInfo): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfLockRecordInfo.insert(_connection, record)
  }

  /**
   * All records in the list are inserted inside one transaction, so a throw partway through leaves
   * none of them written. An empty list writes nothing.
   */
  public override fun insert(records: List<LockRecordInfo>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLockRecordInfo.insert(_connection, records)
  }

  /**
   * handleMultiple runs the update once per record inside the single transaction. Records whose id
   * and contact match no row are skipped without an error.
   */
  public override fun update(records: List<LockRecordInfo>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfLockRecordInfo.handleMultiple(_connection, records)
  }

  /**
   * Single-record form of the update above, with the same id-and-contact matching.
   */
  public override fun update(record: LockRecordInfo): Unit = performBlocking(__db,
      false, true) { _connection ->
    __updateAdapterOfLockRecordInfo.handle(_connection, record)
  }

  /**
   * Returns one page of a creator's records in ascending id order. Example: limit 20 and offset 40
   * skip the first 40 matching rows and return up to the next 20, which are the rows ranked 41 to
   * 60 by id. An offset past the end returns an empty list, and in SQLite a negative LIMIT means
   * no upper bound.
   */
  public override fun getRecordsPaged(
    creator: String,
    limit: Int,
    offset: Int,
  ): List<LockRecordInfo> {
    // The SQL text is fixed, so only the three bound arguments vary between calls.
    val _sql: String = "SELECT * FROM LockRecordInfo WHERE creator=? ORDER BY id ASC LIMIT ? OFFSET ?"
    // Reads pass true for read-only and false for the transaction, so they run without a write
    // transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound by 1-based position in the order their placeholders appear in the
        // SQL: creator first, then limit, then offset.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        // Column positions are looked up by name once per query rather than assumed from SELECT *,
        // and a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUnlockHeight: Int = getColumnIndexOrThrow(_stmt, "unlockHeight")
        val _columnIndexOfReleaseHeight: Int = getColumnIndexOrThrow(_stmt, "releaseHeight")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfFrozenAddr: Int = getColumnIndexOrThrow(_stmt, "frozenAddr")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWithEnable: Int = getColumnIndexOrThrow(_stmt, "withEnable")
        val _result: MutableList<LockRecordInfo> = mutableListOf<LockRecordInfo>()
        // step moves to the next row and returns false after the last one, which ends the loop.
        // When nothing matches, the list stays empty.
        while (_stmt.step()) {
          val _item: LockRecordInfo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          // isNull is checked before getLong because reading a NULL integer gives 0, which could
          // not be told apart from a stored zero height.
          val _tmpUnlockHeight: Long?
          if (_stmt.isNull(_columnIndexOfUnlockHeight)) {
            _tmpUnlockHeight = null
          } else {
            _tmpUnlockHeight = _stmt.getLong(_columnIndexOfUnlockHeight)
          }
          val _tmpReleaseHeight: Long?
          if (_stmt.isNull(_columnIndexOfReleaseHeight)) {
            _tmpReleaseHeight = null
          } else {
            _tmpReleaseHeight = _stmt.getLong(_columnIndexOfReleaseHeight)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfValue)
          }
          // The converter turns the stored text back into a BigInteger, and a NULL column is
          // passed in as null.
          val _tmpValue: BigInteger? = __databaseConverters.toBigInteger(_tmp)
          // A null result makes error throw IllegalStateException, which escapes performBlocking
          // and discards every row already collected. One such row therefore fails the whole page.
          if (_tmpValue == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            }
            val _tmpAddress2: String?
            if (_stmt.isNull(_columnIndexOfAddress2)) {
              _tmpAddress2 = null
            } else {
              _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
            }
            val _tmpFrozenAddr: String?
            if (_stmt.isNull(_columnIndexOfFrozenAddr)) {
              _tmpFrozenAddr = null
            } else {
              _tmpFrozenAddr = _stmt.getText(_columnIndexOfFrozenAddr)
            }
            val _tmpContact: String
            // contact and creator are read without a null check, matching their non-null parameter
            // types in the constructor below.
            _tmpContact = _stmt.getText(_columnIndexOfContact)
            val _tmpCreator: String
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
            val _tmpType: Int
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpWithEnable: Boolean
            val _tmp_1: Int
            // A stored 0 becomes false, and any nonzero integer becomes true.
            _tmp_1 = _stmt.getLong(_columnIndexOfWithEnable).toInt()
            _tmpWithEnable = _tmp_1 != 0
            // The arguments follow the constructor's parameter order, which is the same column
            // order the insert adapter binds.
            _item =
                LockRecordInfo(_tmpId,_tmpUnlockHeight,_tmpReleaseHeight,_tmpValue,_tmpAddress,_tmpAddress2,_tmpFrozenAddr,_tmpContact,_tmpCreator,_tmpType,_tmpWithEnable)
            _result.add(_item)
          }
        }
        // The finished list is the lambda's value, and so it is what performBlocking returns.
        _result
      } finally {
        // The statement is closed on both normal return and exception, including a throw from
        // error or getColumnIndexOrThrow.
        _stmt.close()
      }
    }
  }

  /**
   * Pages the same way as getRecordsPaged but keeps only rows whose type is 0. The page is taken
   * after that filter, so the offset counts only the creator's type-0 rows.
   */
  public override fun getVoteRecordsPaged(
    creator: String,
    limit: Int,
    offset: Int,
  ): List<LockRecordInfo> {
    val _sql: String = "SELECT * FROM LockRecordInfo WHERE type = 0 AND creator=? ORDER BY id ASC LIMIT ? OFFSET ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUnlockHeight: Int = getColumnIndexOrThrow(_stmt, "unlockHeight")
        val _columnIndexOfReleaseHeight: Int = getColumnIndexOrThrow(_stmt, "releaseHeight")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfFrozenAddr: Int = getColumnIndexOrThrow(_stmt, "frozenAddr")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWithEnable: Int = getColumnIndexOrThrow(_stmt, "withEnable")
        val _result: MutableList<LockRecordInfo> = mutableListOf<LockRecordInfo>()
        // Each step maps one row, in ascending id order, exactly as in getRecordsPaged.
        while (_stmt.step()) {
          val _item: LockRecordInfo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUnlockHeight: Long?
          if (_stmt.isNull(_columnIndexOfUnlockHeight)) {
            _tmpUnlockHeight = null
          } else {
            _tmpUnlockHeight = _stmt.getLong(_columnIndexOfUnlockHeight)
          }
          val _tmpReleaseHeight: Long?
          if (_stmt.isNull(_columnIndexOfReleaseHeight)) {
            _tmpReleaseHeight = null
          } else {
            _tmpReleaseHeight = _stmt.getLong(_columnIndexOfReleaseHeight)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpValue: BigInteger? = __databaseConverters.toBigInteger(_tmp)
          // As in getRecordsPaged, a value that converts to null aborts the whole call.
          if (_tmpValue == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            }
            val _tmpAddress2: String?
            if (_stmt.isNull(_columnIndexOfAddress2)) {
              _tmpAddress2 = null
            } else {
              _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
            }
            val _tmpFrozenAddr: String?
            if (_stmt.isNull(_columnIndexOfFrozenAddr)) {
              _tmpFrozenAddr = null
            } else {
              _tmpFrozenAddr = _stmt.getText(_columnIndexOfFrozenAddr)
            }
            val _tmpContact: String
            _tmpContact = _stmt.getText(_columnIndexOfContact)
            val _tmpCreator: String
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
            val _tmpType: Int
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpWithEnable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfWithEnable).toInt()
            _tmpWithEnable = _tmp_1 != 0
            _item =
                LockRecordInfo(_tmpId,_tmpUnlockHeight,_tmpReleaseHeight,_tmpValue,_tmpAddress,_tmpAddress2,_tmpFrozenAddr,_tmpContact,_tmpCreator,_tmpType,_tmpWithEnable)
            _result.add(_item)
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the creator's type-0 rows with a positive releaseHeight, in no fixed order because the
   * SQL has no ORDER BY. Example: rows with releaseHeight NULL, 0, -5 and 120 yield only the row
   * with 120. The NULL row already fails the > 0 test, since a comparison with NULL never passes.
   */
  public override fun queryNeedUpdateRecords(creator: String): List<LockRecordInfo> {
    val _sql: String = "SELECT * FROM LockRecordInfo WHERE type = 0 AND creator=? AND releaseHeight IS NOT NULL AND releaseHeight > 0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // There is only one placeholder, so creator is the only bound argument.
        _stmt.bindText(_argIndex, creator)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUnlockHeight: Int = getColumnIndexOrThrow(_stmt, "unlockHeight")
        val _columnIndexOfReleaseHeight: Int = getColumnIndexOrThrow(_stmt, "releaseHeight")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfFrozenAddr: Int = getColumnIndexOrThrow(_stmt, "frozenAddr")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWithEnable: Int = getColumnIndexOrThrow(_stmt, "withEnable")
        val _result: MutableList<LockRecordInfo> = mutableListOf<LockRecordInfo>()
        // Each row is mapped exactly as in getRecordsPaged.
        while (_stmt.step()) {
          val _item: LockRecordInfo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUnlockHeight: Long?
          if (_stmt.isNull(_columnIndexOfUnlockHeight)) {
            _tmpUnlockHeight = null
          } else {
            _tmpUnlockHeight = _stmt.getLong(_columnIndexOfUnlockHeight)
          }
          val _tmpReleaseHeight: Long?
          if (_stmt.isNull(_columnIndexOfReleaseHeight)) {
            _tmpReleaseHeight = null
          } else {
            _tmpReleaseHeight = _stmt.getLong(_columnIndexOfReleaseHeight)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpValue: BigInteger? = __databaseConverters.toBigInteger(_tmp)
          if (_tmpValue == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            }
            val _tmpAddress2: String?
            if (_stmt.isNull(_columnIndexOfAddress2)) {
              _tmpAddress2 = null
            } else {
              _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
            }
            val _tmpFrozenAddr: String?
            if (_stmt.isNull(_columnIndexOfFrozenAddr)) {
              _tmpFrozenAddr = null
            } else {
              _tmpFrozenAddr = _stmt.getText(_columnIndexOfFrozenAddr)
            }
            val _tmpContact: String
            _tmpContact = _stmt.getText(_columnIndexOfContact)
            val _tmpCreator: String
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
            val _tmpType: Int
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpWithEnable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfWithEnable).toInt()
            _tmpWithEnable = _tmp_1 != 0
            _item =
                LockRecordInfo(_tmpId,_tmpUnlockHeight,_tmpReleaseHeight,_tmpValue,_tmpAddress,_tmpAddress2,_tmpFrozenAddr,_tmpContact,_tmpCreator,_tmpType,_tmpWithEnable)
            _result.add(_item)
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns, in ascending id order, the creator's rows that have no release height (NULL or 0) and
   * whose unlockHeight is at or below currentHeight. Example: with currentHeight 500, a row with
   * unlockHeight 480 and releaseHeight NULL is returned. A row with unlockHeight 520 is not, and
   * neither is one with unlockHeight NULL, because NULL <= 500 is never true. Rows of every type
   * are included.
   */
  public override fun getRecordsForEnableWithdraw(creator: String, currentHeight: Long):
      List<LockRecordInfo> {
    val _sql: String = "SELECT * FROM LockRecordInfo WHERE (releaseHeight IS NULL OR releaseHeight = 0) AND unlockHeight<=? AND creator=? ORDER BY id ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // currentHeight binds first because its placeholder comes before creator's in the WHERE
        // clause, which is the reverse of the parameter order.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, currentHeight)
        _argIndex = 2
        _stmt.bindText(_argIndex, creator)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUnlockHeight: Int = getColumnIndexOrThrow(_stmt, "unlockHeight")
        val _columnIndexOfReleaseHeight: Int = getColumnIndexOrThrow(_stmt, "releaseHeight")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfFrozenAddr: Int = getColumnIndexOrThrow(_stmt, "frozenAddr")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWithEnable: Int = getColumnIndexOrThrow(_stmt, "withEnable")
        val _result: MutableList<LockRecordInfo> = mutableListOf<LockRecordInfo>()
        while (_stmt.step()) {
          val _item: LockRecordInfo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUnlockHeight: Long?
          if (_stmt.isNull(_columnIndexOfUnlockHeight)) {
            _tmpUnlockHeight = null
          } else {
            _tmpUnlockHeight = _stmt.getLong(_columnIndexOfUnlockHeight)
          }
          val _tmpReleaseHeight: Long?
          if (_stmt.isNull(_columnIndexOfReleaseHeight)) {
            _tmpReleaseHeight = null
          } else {
            _tmpReleaseHeight = _stmt.getLong(_columnIndexOfReleaseHeight)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfValue)
          }
          // Rows that reach this point already passed the unlockHeight test, so their unlockHeight
          // is never NULL, though it is still read as nullable to match the entity field.
          val _tmpValue: BigInteger? = __databaseConverters.toBigInteger(_tmp)
          if (_tmpValue == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            }
            val _tmpAddress2: String?
            if (_stmt.isNull(_columnIndexOfAddress2)) {
              _tmpAddress2 = null
            } else {
              _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
            }
            val _tmpFrozenAddr: String?
            if (_stmt.isNull(_columnIndexOfFrozenAddr)) {
              _tmpFrozenAddr = null
            } else {
              _tmpFrozenAddr = _stmt.getText(_columnIndexOfFrozenAddr)
            }
            val _tmpContact: String
            _tmpContact = _stmt.getText(_columnIndexOfContact)
            val _tmpCreator: String
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
            val _tmpType: Int
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpWithEnable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfWithEnable).toInt()
            _tmpWithEnable = _tmp_1 != 0
            _item =
                LockRecordInfo(_tmpId,_tmpUnlockHeight,_tmpReleaseHeight,_tmpValue,_tmpAddress,_tmpAddress2,_tmpFrozenAddr,_tmpContact,_tmpCreator,_tmpType,_tmpWithEnable)
            _result.add(_item)
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same eligibility test as getRecordsForEnableWithdraw, adds a filter on type and
   * returns ids only. The ids come in no fixed order because the SQL has no ORDER BY.
   */
  public override fun getEnableWithdrawIds(
    creator: String,
    currentHeight: Long,
    type: Int,
  ): List<Long> {
    val _sql: String = "SELECT id FROM LockRecordInfo WHERE (releaseHeight IS NULL OR releaseHeight = 0) AND unlockHeight<=? AND creator=? AND type=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, currentHeight)
        _argIndex = 2
        _stmt.bindText(_argIndex, creator)
        _argIndex = 3
        // type binds as a Long, the same way the adapters store it.
        _stmt.bindLong(_argIndex, type.toLong())
        // An empty list is returned when no row qualifies.
        val _result: MutableList<Long> = mutableListOf<Long>()
        while (_stmt.step()) {
          val _item: Long
          // Column 0 is id, the only column this SELECT returns, so no lookup by name is needed.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows that getRecordsForEnableWithdraw would return for the same creator and height,
   * across all types. Unlike the counts below, it returns a Long with no narrowing.
   */
  public override fun getWithdrawEnableCount(creator: String, currentHeight: Long): Long {
    val _sql: String = "SELECT COUNT(*) as total_count FROM LockRecordInfo WHERE (releaseHeight IS NULL OR releaseHeight = 0) AND unlockHeight<=? AND creator=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, currentHeight)
        _argIndex = 2
        _stmt.bindText(_argIndex, creator)
        val _result: Long
        // COUNT(*) without GROUP BY yields exactly one row, so the else branch that returns 0
        // covers only a step that finds no row.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row of the creator, whatever its type or heights. This is the row set
   * getRecordsPaged pages through, so 45 rows with limit 20 give pages at offsets 0, 20 and 40.
   */
  public override fun getLockRecordTotal(creator: String): Int {
    val _sql: String = "SELECT COUNT(*) as total_count FROM LockRecordInfo WHERE creator=? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          // toInt keeps only the low 32 bits of the count, so the result is exact only up to
          // Int.MAX_VALUE rows.
          _result = _tmp.toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the creator's type-0 rows, the same set that getVoteRecordsPaged pages through.
   */
  public override fun getVoteLockRecordTotal(creator: String): Int {
    val _sql: String = "SELECT COUNT(*) as total_count FROM LockRecordInfo WHERE creator= ? AND type = 0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp.toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows that match both contact and creator. The binds follow the SQL order, contact first
   * and then creator.
   */
  public override fun getLockRecordNum(contact: String, creator: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM LockRecordInfo  WHERE contact = ? AND creator = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, contact)
        _argIndex = 2
        _stmt.bindText(_argIndex, creator)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp.toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the creator's type-0 rows with releaseHeight above 0, in no fixed order. This is the
   * same row set as queryNeedUpdateRecords, whose extra IS NOT NULL test changes nothing.
   */
  public override fun getRecordsVoteLockRecord(creator: String): List<LockRecordInfo> {
    val _sql: String = "SELECT * FROM LockRecordInfo WHERE creator= ? AND releaseHeight>0 AND type = 0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUnlockHeight: Int = getColumnIndexOrThrow(_stmt, "unlockHeight")
        val _columnIndexOfReleaseHeight: Int = getColumnIndexOrThrow(_stmt, "releaseHeight")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfFrozenAddr: Int = getColumnIndexOrThrow(_stmt, "frozenAddr")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWithEnable: Int = getColumnIndexOrThrow(_stmt, "withEnable")
        val _result: MutableList<LockRecordInfo> = mutableListOf<LockRecordInfo>()
        while (_stmt.step()) {
          val _item: LockRecordInfo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUnlockHeight: Long?
          if (_stmt.isNull(_columnIndexOfUnlockHeight)) {
            _tmpUnlockHeight = null
          } else {
            _tmpUnlockHeight = _stmt.getLong(_columnIndexOfUnlockHeight)
          }
          val _tmpReleaseHeight: Long?
          if (_stmt.isNull(_columnIndexOfReleaseHeight)) {
            _tmpReleaseHeight = null
          } else {
            _tmpReleaseHeight = _stmt.getLong(_columnIndexOfReleaseHeight)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpValue: BigInteger? = __databaseConverters.toBigInteger(_tmp)
          if (_tmpValue == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            }
            val _tmpAddress2: String?
            if (_stmt.isNull(_columnIndexOfAddress2)) {
              _tmpAddress2 = null
            } else {
              _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
            }
            val _tmpFrozenAddr: String?
            if (_stmt.isNull(_columnIndexOfFrozenAddr)) {
              _tmpFrozenAddr = null
            } else {
              _tmpFrozenAddr = _stmt.getText(_columnIndexOfFrozenAddr)
            }
            val _tmpContact: String
            _tmpContact = _stmt.getText(_columnIndexOfContact)
            val _tmpCreator: String
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
            val _tmpType: Int
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpWithEnable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfWithEnable).toInt()
            _tmpWithEnable = _tmp_1 != 0
            _item =
                LockRecordInfo(_tmpId,_tmpUnlockHeight,_tmpReleaseHeight,_tmpValue,_tmpAddress,_tmpAddress2,_tmpFrozenAddr,_tmpContact,_tmpCreator,_tmpType,_tmpWithEnable)
            _result.add(_item)
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes contact and then creator as parameters but binds creator first, because creator's
   * placeholder comes first in the SQL. Swapping the two binds would match rows with the arguments
   * crossed.
   */
  public override fun getLockedIds(contact: String, creator: String): List<Long> {
    val _sql: String = "SELECT id FROM LockRecordInfo WHERE creator=? AND contact=? ORDER BY id ASC "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        _argIndex = 2
        _stmt.bindText(_argIndex, contact)
        val _result: MutableList<Long> = mutableListOf<Long>()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pages through the creator's type-0 rows whose releaseHeight is not 0. In SQL, NULL != 0 is not
   * true, so rows with a NULL releaseHeight are excluded too. Negative heights are included,
   * unlike with the > 0 test in queryNeedUpdateRecords.
   */
  public override fun getVotedRecordsPaged(
    creator: String,
    limit: Int,
    offset: Int,
  ): List<LockRecordInfo> {
    val _sql: String = "SELECT * FROM LockRecordInfo WHERE type = 0 AND creator=? AND releaseHeight != 0 ORDER BY id ASC LIMIT ? OFFSET ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUnlockHeight: Int = getColumnIndexOrThrow(_stmt, "unlockHeight")
        val _columnIndexOfReleaseHeight: Int = getColumnIndexOrThrow(_stmt, "releaseHeight")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfFrozenAddr: Int = getColumnIndexOrThrow(_stmt, "frozenAddr")
        val _columnIndexOfContact: Int = getColumnIndexOrThrow(_stmt, "contact")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWithEnable: Int = getColumnIndexOrThrow(_stmt, "withEnable")
        val _result: MutableList<LockRecordInfo> = mutableListOf<LockRecordInfo>()
        while (_stmt.step()) {
          val _item: LockRecordInfo
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUnlockHeight: Long?
          if (_stmt.isNull(_columnIndexOfUnlockHeight)) {
            _tmpUnlockHeight = null
          } else {
            _tmpUnlockHeight = _stmt.getLong(_columnIndexOfUnlockHeight)
          }
          val _tmpReleaseHeight: Long?
          if (_stmt.isNull(_columnIndexOfReleaseHeight)) {
            _tmpReleaseHeight = null
          } else {
            _tmpReleaseHeight = _stmt.getLong(_columnIndexOfReleaseHeight)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpValue: BigInteger? = __databaseConverters.toBigInteger(_tmp)
          if (_tmpValue == null) {
            error("Expected NON-NULL 'java.math.BigInteger', but it was NULL.")
          } else {
            val _tmpAddress: String?
            if (_stmt.isNull(_columnIndexOfAddress)) {
              _tmpAddress = null
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfAddress)
            }
            val _tmpAddress2: String?
            if (_stmt.isNull(_columnIndexOfAddress2)) {
              _tmpAddress2 = null
            } else {
              _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
            }
            val _tmpFrozenAddr: String?
            if (_stmt.isNull(_columnIndexOfFrozenAddr)) {
              _tmpFrozenAddr = null
            } else {
              _tmpFrozenAddr = _stmt.getText(_columnIndexOfFrozenAddr)
            }
            val _tmpContact: String
            _tmpContact = _stmt.getText(_columnIndexOfContact)
            val _tmpCreator: String
            _tmpCreator = _stmt.getText(_columnIndexOfCreator)
            val _tmpType: Int
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            val _tmpWithEnable: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfWithEnable).toInt()
            _tmpWithEnable = _tmp_1 != 0
            _item =
                LockRecordInfo(_tmpId,_tmpUnlockHeight,_tmpReleaseHeight,_tmpValue,_tmpAddress,_tmpAddress2,_tmpFrozenAddr,_tmpContact,_tmpCreator,_tmpType,_tmpWithEnable)
            _result.add(_item)
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the same set that getVotedRecordsPaged pages through: type 0, this creator, and a
   * releaseHeight that is neither 0 nor NULL.
   */
  public override fun getEnableReleaseVoteTotal(creator: String): Int {
    val _sql: String = "SELECT COUNT(*) as total_count FROM LockRecordInfo WHERE  type = 0 AND creator=? AND releaseHeight != 0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp.toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns ids of the creator's type-0 rows whose nonzero releaseHeight has been reached.
   * Example: with currentHeight 1000, releaseHeights 900, 1000, 1200 and 0 yield only the first
   * two. The order is unspecified because the SQL has no ORDER BY.
   */
  public override fun getEnableReleaseVoteLockedIds(creator: String, currentHeight: Long):
      List<Long> {
    val _sql: String = "SELECT id FROM LockRecordInfo WHERE type = 0 AND creator=? AND releaseHeight != 0 AND releaseHeight <= ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, creator)
        _argIndex = 2
        _stmt.bindLong(_argIndex, currentHeight)
        val _result: MutableList<Long> = mutableListOf<Long>()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes, inside a write transaction, only rows that match both id and contact. If nothing
   * matches, nothing is deleted and no error is raised.
   */
  public override fun delete(id: Long, contact: String): Unit {
    val _sql: String = "DELETE FROM LockRecordInfo WHERE id = ? AND contact = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, contact)
        // A single step runs the DELETE. Its result is not checked because a DELETE returns no
        // rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built on each call because the IN list needs one placeholder per id. Example: ids
   * [5, 9] produce DELETE ... WHERE id IN (?,?) AND contact = ?, binding 5 to position 1, 9 to
   * position 2 and contact to position 3. An empty list gives IN (), which SQLite accepts and
   * which matches nothing.
   */
  public override fun delete(id: List<Long>, contact: String): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM LockRecordInfo WHERE id IN (")
    val _inputSize: Int = id.size
    // appendPlaceholders writes _inputSize question marks separated by commas.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND contact = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids bind in list order starting at position 1. Duplicate ids do no harm, because a row
        // matches IN once however often its id is listed.
        for (_item: Long in id) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // contact's position is computed from the list size rather than taken from the loop
        // counter, so it lands right after the last id placeholder.
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, contact)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the type converters that must be supplied from outside. The list is empty because this
   * class constructs DatabaseConverters itself.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
