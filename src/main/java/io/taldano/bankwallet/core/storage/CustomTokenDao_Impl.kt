/*
 * Keeps CustomToken rows in a Room database and reads them back, using prepared SQLite statements.
 * Each public method runs its work inside performBlocking on the one held RoomDatabase. Writes
 * pass (false, true) and the two reads pass (true, false), which in Room's helper mark a call as
 * read-only or as run inside a transaction. The two adapter objects hold the insert and update SQL
 * and bind a token's nine fields to positional parameters. getAll and getToken map each row back
 * field by field, and update, updateLogo, getToken and delete all find rows by address.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import io.taldano.bankwallet.modules.safe4.CustomToken
import kotlin.reflect.KClass

/**
 * Implements CustomTokenDao over a RoomDatabase passed in by the caller, and needs no type
 * converters.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class CustomTokenDao_Impl(
  __db: RoomDatabase,
) : CustomTokenDao {
  /**
   * The only database every method runs against; it is set once in init and never replaced.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * INSERT OR REPLACE makes an insert that clashes with an existing row on a unique key overwrite
   * that row instead of failing, so inserting a token twice leaves one row.
   */
  private val __insertAdapterOfCustomToken: EntityInsertAdapter<CustomToken> = object :
      EntityInsertAdapter<CustomToken>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `CustomToken` (`address`,`symbol`,`creator`,`chainId`,`decimals`,`name`,`type`,`logoURI`,`version`) VALUES (?,?,?,?,?,?,?,?,?)"

    // Parameter numbers 1 to 9 must follow the column order in the SQL above. type is widened to
    // Long because SQLite integers are bound as 64-bit. version is the only field that may be
    // null, so it is the only one bound with an explicit NULL.
    protected override fun bind(statement: SQLiteStatement, entity: CustomToken) {
      statement.bindText(1, entity.address)
      statement.bindText(2, entity.symbol)
      statement.bindText(3, entity.creator)
      statement.bindText(4, entity.chainId)
      statement.bindText(5, entity.decimals)
      statement.bindText(6, entity.name)
      statement.bindLong(7, entity.type.toLong())
      statement.bindText(8, entity.logoURI)
      val _tmpVersion: String? = entity.version
      if (_tmpVersion == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpVersion)
      }
    }
  }

  /**
   * UPDATE OR ABORT aborts the statement on a constraint clash. A token whose address matches no
   * row changes nothing and raises no error.
   */
  private val __updateAdapterOfCustomToken: EntityDeleteOrUpdateAdapter<CustomToken> = object :
      EntityDeleteOrUpdateAdapter<CustomToken>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `CustomToken` SET `address` = ?,`symbol` = ?,`creator` = ?,`chainId` = ?,`decimals` = ?,`name` = ?,`type` = ?,`logoURI` = ?,`version` = ? WHERE `address` = ?"

    // Parameters 1 to 9 mirror the insert binding. Parameter 10 feeds the WHERE clause with the
    // same address, so a token with address "0xA" runs SET address='0xA' … WHERE address='0xA' and
    // cannot be moved to another address.
    protected override fun bind(statement: SQLiteStatement, entity: CustomToken) {
      statement.bindText(1, entity.address)
      statement.bindText(2, entity.symbol)
      statement.bindText(3, entity.creator)
      statement.bindText(4, entity.chainId)
      statement.bindText(5, entity.decimals)
      statement.bindText(6, entity.name)
      statement.bindLong(7, entity.type.toLong())
      statement.bindText(8, entity.logoURI)
      val _tmpVersion: String? = entity.version
      if (_tmpVersion == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpVersion)
      }
      statement.bindText(10, entity.address)
    }
  }

  public override fun insert(token: CustomToken) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfCustomToken.insert(_connection, token)
    }
  }

  /**
   * The whole list goes through one performBlocking call with the transaction flag set, so all
   * rows are written inside a single transaction.
   */
  public override fun insert(tokens: List<CustomToken>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfCustomToken.insert(_connection, tokens)
    }
  }

  /**
   * handleMultiple applies the update statement to each token in turn, within the same
   * transaction.
   */
  public override fun update(tokens: List<CustomToken>) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfCustomToken.handleMultiple(_connection, tokens)
    }
  }

  public override fun update(token: CustomToken) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfCustomToken.handle(_connection, token)
    }
  }

  /**
   * Column indexes are looked up by name once, before stepping, so the column order of SELECT *
   * does not matter. A missing column throws at once. An empty table gives an empty list.
   */
  public override fun getAll(): List<CustomToken> {
    val _sql: String = "SELECT * FROM CustomToken"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfSymbol: Int = getColumnIndexOrThrow(_stmt, "symbol")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfChainId: Int = getColumnIndexOrThrow(_stmt, "chainId")
        val _columnIndexOfDecimals: Int = getColumnIndexOrThrow(_stmt, "decimals")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLogoURI: Int = getColumnIndexOrThrow(_stmt, "logoURI")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _result: MutableList<CustomToken> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: CustomToken
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpSymbol: String
          _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
          val _tmpCreator: String
          _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          val _tmpChainId: String
          _tmpChainId = _stmt.getText(_columnIndexOfChainId)
          val _tmpDecimals: String
          _tmpDecimals = _stmt.getText(_columnIndexOfDecimals)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpLogoURI: String
          _tmpLogoURI = _stmt.getText(_columnIndexOfLogoURI)
          val _tmpVersion: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          }
          _item = CustomToken(_tmpAddress, _tmpSymbol, _tmpCreator, _tmpChainId, _tmpDecimals,
              _tmpName, _tmpType, _tmpLogoURI, _tmpVersion)
          _result.add(_item)
        }
        // The list is the value of the lambda and so becomes the return value of performBlocking.
        _result
      } finally {
        // The finally block closes the statement even when a column lookup or row mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Only the first row of the result is read. An address with no row throws instead of returning
   * null, so callers must know the token exists.
   */
  public override fun getToken(address: String): CustomToken {
    val _sql: String = "SELECT * FROM CustomToken WHERE address = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, address)
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfSymbol: Int = getColumnIndexOrThrow(_stmt, "symbol")
        val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
        val _columnIndexOfChainId: Int = getColumnIndexOrThrow(_stmt, "chainId")
        val _columnIndexOfDecimals: Int = getColumnIndexOrThrow(_stmt, "decimals")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfLogoURI: Int = getColumnIndexOrThrow(_stmt, "logoURI")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _result: CustomToken
        if (_stmt.step()) {
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpSymbol: String
          _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
          val _tmpCreator: String
          _tmpCreator = _stmt.getText(_columnIndexOfCreator)
          val _tmpChainId: String
          _tmpChainId = _stmt.getText(_columnIndexOfChainId)
          val _tmpDecimals: String
          _tmpDecimals = _stmt.getText(_columnIndexOfDecimals)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpLogoURI: String
          _tmpLogoURI = _stmt.getText(_columnIndexOfLogoURI)
          val _tmpVersion: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          }
          _result = CustomToken(_tmpAddress, _tmpSymbol, _tmpCreator, _tmpChainId, _tmpDecimals,
              _tmpName, _tmpType, _tmpLogoURI, _tmpVersion)
        } else {
          // error() throws IllegalStateException with this message, and this propagates out of
          // performBlocking to the caller.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'io.taldano.bankwallet.modules.safe4.CustomToken'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only logoURI. An address with no row updates nothing and reports nothing.
   */
  public override fun updateLogo(logoUrl: String, address: String) {
    val _sql: String = "UPDATE CustomToken SET logoURI = ? WHERE address = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding numbers follow the order of the ? marks in the SQL: the logo first, then the
        // address in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, logoUrl)
        _argIndex = 2
        _stmt.bindText(_argIndex, address)
        // A single step() runs the UPDATE. The number of changed rows is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row with this address. An unknown address deletes nothing and raises no error.
   */
  public override fun delete(address: String) {
    val _sql: String = "DELETE FROM CustomToken WHERE address = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, address)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row but keeps the table itself.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM CustomToken"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because each column is bound and read as plain text or an integer.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
