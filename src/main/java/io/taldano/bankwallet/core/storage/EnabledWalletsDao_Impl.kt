/*
 * Implements EnabledWalletsDao on a RoomDatabase. Inserts go through an adapter that binds each
 * EnabledWallet into an INSERT OR REPLACE statement. Reads step through the SELECT rows and
 * rebuild each EnabledWallet by column name. performBlocking runs the insert as a writable
 * transaction and the read as read-only.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.taldano.bankwallet.entities.EnabledWallet
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class EnabledWalletsDao_Impl(
  __db: RoomDatabase,
) : EnabledWalletsDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfEnabledWallet: EntityInsertAdapter<EnabledWallet> = object : EntityInsertAdapter<EnabledWallet>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `EnabledWallet` (`tokenQueryId`,`accountId`,`walletOrder`,`coinName`,`coinCode`,`coinDecimals`,`coinImage`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: EnabledWallet) {
      statement.bindText(1, entity.tokenQueryId)
      statement.bindText(2, entity.accountId)
      // Each nullable property binds SQL NULL when it is null, and the Int fields widen to Long,
      // so walletOrder 3 binds as 3L.
      entity.walletOrder?.let { statement.bindLong(3, it.toLong()) } ?: statement.bindNull(3)
      entity.coinName?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
      entity.coinCode?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
      entity.coinDecimals?.let { statement.bindLong(6, it.toLong()) } ?: statement.bindNull(6)
      entity.coinImage?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
    }
  }

  /**
   * The whole batch runs in one transaction, so an exception partway rolls back every row of it,
   * and an empty list inserts nothing.
   */
  public override fun insert(enabledWallets: List<EnabledWallet>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfEnabledWallet.insert(_connection, enabledWallets)
  }

  public override fun enabledWallets(accountId: String): List<EnabledWallet> {
    val _sql: String = "SELECT * FROM EnabledWallet WHERE accountId = ? ORDER BY walletOrder"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, accountId)
        // Both helpers find the column by name on each call and return null for SQL NULL; number
        // narrows the Long with toInt, so out-of-range values wrap.
        fun text(name: String): String? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        fun number(name: String): Int? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getLong(it).toInt() }
        val _result: MutableList<EnabledWallet> = mutableListOf()
        while (_stmt.step()) {
          // A NULL tokenQueryId or accountId throws NullPointerException at !! and aborts the
          // whole read, and an account with no rows yields an empty list.
          _result.add(EnabledWallet(text("tokenQueryId")!!, text("accountId")!!, number("walletOrder"),
              text("coinName"), text("coinCode"), number("coinDecimals"), text("coinImage")))
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
