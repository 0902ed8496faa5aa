/*
 * Implements AccountsDao with explicit SQL. Inserts bind each field into a prepared INSERT OR
 * REPLACE, and reads step through a SELECT, finding columns by name. Every call runs blocking
 * through performBlocking; reads pass read-only without a transaction, and inserts pass writable
 * inside one. Each prepared read statement is closed in finally, even when building a row throws.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.taldano.bankwallet.entities.ActiveAccount
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AccountsDao_Impl(
  __db: RoomDatabase,
) : AccountsDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfAccountRecord: EntityInsertAdapter<AccountRecord> = object : EntityInsertAdapter<AccountRecord>() {
    // The column order here must match the bind indexes 1 to 13 below.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `AccountRecord` (`id`,`name`,`type`,`origin`,`isBackedUp`,`isFileBackedUp`,`words`,`passphrase`,`key`,`level`,`isAnBaoWallet`,`isSafe3Wallet`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AccountRecord) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.type)
      statement.bindText(4, entity.origin)
      // Booleans are stored as 1 or 0.
      statement.bindLong(5, if (entity.isBackedUp) 1L else 0L)
      statement.bindLong(6, if (entity.isFileBackedUp) 1L else 0L)
      // Nullable text columns go through bindTextOrNull.
      bindTextOrNull(statement, 7, entity.words)
      bindTextOrNull(statement, 8, entity.passphrase)
      bindTextOrNull(statement, 9, entity.key)
      statement.bindLong(10, entity.level.toLong())
      statement.bindLong(11, if (entity.isAnBaoWallet) 1L else 0L)
      statement.bindLong(12, if (entity.isSafe3Wallet) 1L else 0L)
      statement.bindLong(13, if (entity.deleted) 1L else 0L)
    }
  }

  private val __insertAdapterOfActiveAccount: EntityInsertAdapter<ActiveAccount> = object : EntityInsertAdapter<ActiveAccount>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ActiveAccount` (`level`,`accountId`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ActiveAccount) {
      statement.bindLong(1, entity.level.toLong())
      statement.bindText(2, entity.accountId)
    }
  }

  /**
   * bindText takes only non-null text, so null is bound as SQL NULL instead.
   */
  private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  public override fun insert(account: AccountRecord): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfAccountRecord.insert(_connection, account)
  }

  public override fun insertActiveAccount(activeAccount: ActiveAccount): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfActiveAccount.insert(_connection, activeAccount)
  }

  public override fun getAll(): List<AccountRecord> {
    val _sql: String = "SELECT * FROM AccountRecord WHERE deleted = 0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // text gives null for SQL NULL; flag reads any nonzero value as true.
        fun text(name: String): String? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        fun flag(name: String): Boolean = _stmt.getLong(getColumnIndexOrThrow(_stmt, name)) != 0L
        val _result: MutableList<AccountRecord> = mutableListOf()
        while (_stmt.step()) {
          // A NULL in id, name, type or origin throws at the `!!`, and the whole read fails.
          _result.add(AccountRecord(text("id")!!, text("name")!!, text("type")!!, text("origin")!!,
              flag("isBackedUp"), flag("isFileBackedUp"), text("words"), text("passphrase"), text("key"),
              _stmt.getLong(getColumnIndexOrThrow(_stmt, "level")).toInt(), flag("isAnBaoWallet"),
              flag("isSafe3Wallet"), flag("deleted")))
        }
        // An empty list when no row matches.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getActiveAccount(level: Int): ActiveAccount? {
    val _sql: String = "SELECT * FROM ActiveAccount WHERE level = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds the level as the single placeholder.
        _stmt.bindLong(1, level.toLong())
        // Only the first matching row is read; null when there is none.
        if (_stmt.step()) {
          ActiveAccount(_stmt.getLong(getColumnIndexOrThrow(_stmt, "level")).toInt(),
              _stmt.getText(getColumnIndexOrThrow(_stmt, "accountId")))
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty: none of these columns needs a type converter.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
