/*
 * Implements RedeemDao on a Room database by binding each Redeem's address and four Boolean flags
 * into SQL against the Redeem table. Insert and update reuse adapters built once in init, while
 * getAll and clear each prepare, step and close their own statement. Booleans are written as 1 or
 * 0 and read back as true for any non-zero value, so no type converter is involved. Each write
 * runs in a transaction on a writable connection, and getAll runs on a read-only one.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.taldano.bankwallet.modules.safe4.node.safe3.Redeem
import kotlin.reflect.KClass

internal class RedeemDao_Impl(
  __db: RoomDatabase,
) : RedeemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRedeem: EntityInsertAdapter<Redeem>

  private val __updateAdapterOfRedeem: EntityDeleteOrUpdateAdapter<Redeem>

  init {
    this.__db = __db
    this.__insertAdapterOfRedeem = object : EntityInsertAdapter<Redeem>() {
      // On a unique-constraint conflict the existing row is replaced, so inserting the same
      // address twice leaves one row holding the newer flags.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Redeem` (`address`,`existAvailable`,`existLocked`,`existMasterNode`,`success`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Redeem) {
        statement.bindText(1, entity.address)
        // SQLite has no Boolean type, so each flag is bound as the integer 1 or 0.
        val _tmp: Int = if (entity.existAvailable) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.existLocked) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.existMasterNode) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.success) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
      }
    }
    this.__updateAdapterOfRedeem = object : EntityDeleteOrUpdateAdapter<Redeem>() {
      // UPDATE OR ABORT cancels the statement and throws if a constraint fails.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Redeem` SET `address` = ?,`existAvailable` = ?,`existLocked` = ?,`existMasterNode` = ?,`success` = ? WHERE `address` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Redeem) {
        statement.bindText(1, entity.address)
        val _tmp: Int = if (entity.existAvailable) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.existLocked) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.existMasterNode) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.success) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
        // The sixth parameter feeds the WHERE clause, so only the row with this address is
        // changed, and nothing changes if there is none.
        statement.bindText(6, entity.address)
      }
    }
  }

  public override fun insert(redeemInfo: Redeem): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfRedeem.insert(_connection, redeemInfo)
  }

  public override fun update(redeemInfo: Redeem): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfRedeem.handle(_connection, redeemInfo)
  }

  /**
   * An empty table gives an empty list.
   */
  public override fun getAll(): List<Redeem> {
    val _sql: String = "SELECT * FROM Redeem"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are found by column name once, before the loop, and a missing column throws.
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfExistAvailable: Int = getColumnIndexOrThrow(_stmt, "existAvailable")
        val _columnIndexOfExistLocked: Int = getColumnIndexOrThrow(_stmt, "existLocked")
        val _columnIndexOfExistMasterNode: Int = getColumnIndexOrThrow(_stmt, "existMasterNode")
        val _columnIndexOfSuccess: Int = getColumnIndexOrThrow(_stmt, "success")
        val _result: MutableList<Redeem> = mutableListOf()
        // Each step() moves to the next row until the rows run out, and each row becomes one
        // Redeem in result order.
        while (_stmt.step()) {
          val _item: Redeem
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpExistAvailable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfExistAvailable).toInt()
          // Any non-zero value reads as true, for example 2 gives true and 0 gives false.
          _tmpExistAvailable = _tmp != 0
          val _tmpExistLocked: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfExistLocked).toInt()
          _tmpExistLocked = _tmp_1 != 0
          val _tmpExistMasterNode: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfExistMasterNode).toInt()
          _tmpExistMasterNode = _tmp_2 != 0
          val _tmpSuccess: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfSuccess).toInt()
          _tmpSuccess = _tmp_3 != 0
          _item = Redeem(_tmpAddress,_tmpExistAvailable,_tmpExistLocked,_tmpExistMasterNode,_tmpSuccess)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even if reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * All rows are removed at once with no condition.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM Redeem"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step() runs the DELETE, and its return value is ignored because the statement
        // yields no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because the Boolean columns are converted inline.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
