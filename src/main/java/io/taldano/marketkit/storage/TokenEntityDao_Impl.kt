/*
 * Loads every row of the TokenEntity table into a list of TokenEntity objects through one
 * read-only blocking query with no transaction. Column positions are looked up by name once before
 * the row loop, so the order of columns in the table does not matter.
 */
package io.taldano.marketkit.storage

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

import io.taldano.marketkit.models.TokenEntity

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class TokenEntityDao_Impl(
  __db: RoomDatabase,
) : TokenEntityDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  public override fun getAll(): List<TokenEntity> {
    val _sql: String = "SELECT * FROM TokenEntity"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Throws if the result lacks the named column, so a table missing any of the five columns
        // fails before any row is read.
        val _columnIndexOfCoinUid: Int = getColumnIndexOrThrow(_stmt, "coinUid")
        val _columnIndexOfBlockchainUid: Int = getColumnIndexOrThrow(_stmt, "blockchainUid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDecimals: Int = getColumnIndexOrThrow(_stmt, "decimals")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _result: MutableList<TokenEntity> = mutableListOf()
        // Each step advances to the next row; an empty table gives an empty list.
        while (_stmt.step()) {
          val _item: TokenEntity
          val _tmpCoinUid: String
          _tmpCoinUid = _stmt.getText(_columnIndexOfCoinUid)
          val _tmpBlockchainUid: String
          _tmpBlockchainUid = _stmt.getText(_columnIndexOfBlockchainUid)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDecimals: Int?
          if (_stmt.isNull(_columnIndexOfDecimals)) {
            _tmpDecimals = null
          } else {
            _tmpDecimals = _stmt.getLong(_columnIndexOfDecimals).toInt()
          }
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          _item = TokenEntity(_tmpCoinUid,_tmpBlockchainUid,_tmpType,_tmpDecimals,_tmpReference)
          _result.add(_item)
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
