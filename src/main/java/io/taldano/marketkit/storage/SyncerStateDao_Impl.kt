/*
 * Stores and reads string values by string key in the SyncerState table. The init block builds one
 * insert adapter that holds the INSERT OR REPLACE statement and binds key and value to its two
 * parameters. insert reuses that adapter inside a write transaction, get runs a read-only query
 * with no transaction, and save defers to the body SyncerStateDao supplies.
 */
package io.taldano.marketkit.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import io.taldano.marketkit.models.SyncerState

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class SyncerStateDao_Impl(
  __db: RoomDatabase,
) : SyncerStateDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSyncerState: EntityInsertAdapter<SyncerState>
  init {
    this.__db = __db
    // Conflicting rows are replaced rather than rejected, so inserting a key that clashes on a
    // unique constraint overwrites its old value.
    this.__insertAdapterOfSyncerState = object : EntityInsertAdapter<SyncerState>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SyncerState` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SyncerState) {
        statement.bindText(1, entity.key)
        statement.bindText(2, entity.value)
      }
    }
  }

  public override fun save(key: String, `value`: String) {
    super.save(key, value)
  }

  public override fun insert(syncerState: SyncerState) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSyncerState.insert(_connection, syncerState)
    }
  }

  public override fun get(key: String): String? {
    val _sql: String = "SELECT `value` FROM SyncerState WHERE `key` = ?"
    // Yields null both when no row matches and when the stored value is NULL, so callers cannot
    // tell the two apart.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
