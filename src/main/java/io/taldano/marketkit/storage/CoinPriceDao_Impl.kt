/*
 * Stores and reads CoinPrice rows in a Room database through SQLite statements, turning each
 * BigDecimal field into text and back with one shared DatabaseTypeConverters instance. Writes go
 * through an insert adapter built in init. Each read prepares a statement, binds its arguments by
 * 1-based position, finds column indexes by name, steps through the rows and closes the statement
 * in a finally block. Every call runs inside performBlocking: reads ask for a read-only
 * connection, while writes run inside a transaction. On read, value must turn into a non-null
 * BigDecimal, but diff24h and diff1d may stay null.
 */
package io.taldano.marketkit.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.taldano.marketkit.models.CoinPrice
import java.math.BigDecimal
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
class CoinPriceDao_Impl(
  __db: RoomDatabase,
) : CoinPriceDao {
  /**
   * Database that every method passes to performBlocking to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * A single converter instance serves both the insert adapter and all readers, so BigDecimal text
   * is written and parsed by the same rules.
   */
  private val __databaseTypeConverters: DatabaseTypeConverters = DatabaseTypeConverters()

  /**
   * Used only by insert, and set once in init.
   */
  private val __insertAdapterOfCoinPrice: EntityInsertAdapter<CoinPrice>

  init {
    this.__db = __db
    this.__insertAdapterOfCoinPrice = object : EntityInsertAdapter<CoinPrice>() {
      // The column order in this SQL fixes bind positions 1 to 6 below. OR REPLACE makes a row
      // that clashes with an existing unique key overwrite that row instead of failing the insert.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CoinPrice` (`coinUid`,`currencyCode`,`value`,`diff24h`,`diff1d`,`timestamp`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: CoinPrice) {
        statement.bindText(1, entity.coinUid)
        statement.bindText(2, entity.currencyCode)
        // A null from the converter is bound as SQL NULL rather than as text, so a read's isNull
        // check sees an empty column.
        val _tmpValue: String? = __databaseTypeConverters.fromBigDecimal(entity.value)
        if (_tmpValue == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpValue)
        }
        val _tmpDiff24h: String? = __databaseTypeConverters.fromBigDecimal(entity.diff24h)
        if (_tmpDiff24h == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDiff24h)
        }
        val _tmpDiff1d: String? = __databaseTypeConverters.fromBigDecimal(entity.diff1d)
        if (_tmpDiff1d == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDiff1d)
        }
        // The timestamp is bound as an integer, which matches the getLong call used when reading.
        statement.bindLong(6, entity.timestamp)
      }
    }
  }

  /**
   * The whole list is written in one transaction, so an exception partway through keeps every row
   * of the batch out of the table. An empty list writes nothing.
   */
  public override fun insert(coinPrices: List<CoinPrice>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfCoinPrice.insert(_connection, coinPrices)
    }
  }

  /**
   * Calls step once, so only the first matching row is turned into a CoinPrice. When nothing
   * matches, the result is null.
   */
  public override fun getCoinPrice(coinUid: String, currencyCode: String): CoinPrice? {
    val _sql: String = "SELECT * FROM CoinPrice WHERE coinUid=? AND currencyCode=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, coinUid)
        _argIndex = 2
        _stmt.bindText(_argIndex, currencyCode)
        // Because SELECT * leaves column order to the table definition, indexes are looked up by
        // name. A missing column throws before any row is read.
        val _columnIndexOfCoinUid: Int = getColumnIndexOrThrow(_stmt, "coinUid")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfDiff24h: Int = getColumnIndexOrThrow(_stmt, "diff24h")
        val _columnIndexOfDiff1d: Int = getColumnIndexOrThrow(_stmt, "diff1d")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: CoinPrice?
        if (_stmt.step()) {
          val _tmpCoinUid: String
          _tmpCoinUid = _stmt.getText(_columnIndexOfCoinUid)
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpValue_1: BigDecimal?
          _tmpValue_1 = __databaseTypeConverters.toBigDecimal(_tmpValue)
          // A NULL value column, or text the converter maps to null, throws IllegalStateException,
          // which ends the whole read with no partial result.
          if (_tmpValue_1 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          }
          val _tmpDiff24h: String?
          if (_stmt.isNull(_columnIndexOfDiff24h)) {
            _tmpDiff24h = null
          } else {
            _tmpDiff24h = _stmt.getText(_columnIndexOfDiff24h)
          }
          // The diff fields are optional: a NULL column passes through the converter and reaches
          // CoinPrice as whatever the converter returns for null.
          val _tmpDiff24h_1: BigDecimal?
          _tmpDiff24h_1 = __databaseTypeConverters.toBigDecimal(_tmpDiff24h)
          val _tmpDiff1d: String?
          if (_stmt.isNull(_columnIndexOfDiff1d)) {
            _tmpDiff1d = null
          } else {
            _tmpDiff1d = _stmt.getText(_columnIndexOfDiff1d)
          }
          val _tmpDiff1d_1: BigDecimal?
          _tmpDiff1d_1 = __databaseTypeConverters.toBigDecimal(_tmpDiff1d)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = CoinPrice(_tmpCoinUid,_tmpCurrencyCode,_tmpValue_1,_tmpDiff24h_1,_tmpDiff1d_1,_tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally frees the prepared statement even when a conversion error is thrown
        // above.
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list at run time, with one placeholder per uid. For example, two uids give
   * "SELECT * FROM CoinPrice WHERE coinUid IN (?,?) AND currencyCode=?".
   */
  public override fun getCoinPrices(coinUids: List<String>, currencyCode: String): List<CoinPrice> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM CoinPrice WHERE coinUid IN (")
    val _inputSize: Int = coinUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND currencyCode=")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Uids are bound in list order from position 1, so duplicates just bind the same text
        // twice and still match each row only once.
        for (_item in coinUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The currency code follows all the uid placeholders. With three uids, those take
        // positions 1 to 3 and the code goes to position 4.
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, currencyCode)
        val _columnIndexOfCoinUid: Int = getColumnIndexOrThrow(_stmt, "coinUid")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfDiff24h: Int = getColumnIndexOrThrow(_stmt, "diff24h")
        val _columnIndexOfDiff1d: Int = getColumnIndexOrThrow(_stmt, "diff1d")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        // The query has no ORDER BY, so rows come back in whatever order SQLite returns them. Uids
        // with no row for this currency are left out rather than filled with null.
        val _result: MutableList<CoinPrice> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: CoinPrice
          val _tmpCoinUid: String
          _tmpCoinUid = _stmt.getText(_columnIndexOfCoinUid)
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpValue_1: BigDecimal?
          _tmpValue_1 = __databaseTypeConverters.toBigDecimal(_tmpValue)
          // The same rule as in getCoinPrice applies: one row with an unusable value aborts the
          // whole list.
          if (_tmpValue_1 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          }
          val _tmpDiff24h: String?
          if (_stmt.isNull(_columnIndexOfDiff24h)) {
            _tmpDiff24h = null
          } else {
            _tmpDiff24h = _stmt.getText(_columnIndexOfDiff24h)
          }
          val _tmpDiff24h_1: BigDecimal?
          _tmpDiff24h_1 = __databaseTypeConverters.toBigDecimal(_tmpDiff24h)
          val _tmpDiff1d: String?
          if (_stmt.isNull(_columnIndexOfDiff1d)) {
            _tmpDiff1d = null
          } else {
            _tmpDiff1d = _stmt.getText(_columnIndexOfDiff1d)
          }
          val _tmpDiff1d_1: BigDecimal?
          _tmpDiff1d_1 = __databaseTypeConverters.toBigDecimal(_tmpDiff1d)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item_1 = CoinPrice(_tmpCoinUid,_tmpCurrencyCode,_tmpValue_1,_tmpDiff24h_1,_tmpDiff1d_1,_tmpTimestamp)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getCoinPrices, but sorts the rows by ascending timestamp, so the oldest price comes
   * first whatever the order of coinUids.
   */
  public override fun getCoinPricesSortedByTimestamp(coinUids: List<String>, currencyCode: String): List<CoinPrice> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM CoinPrice WHERE coinUid in (")
    val _inputSize: Int = coinUids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND currencyCode=")
    _stringBuilder.append("?")
    // ORDER BY with no direction sorts ascending. Rows with equal timestamps have no defined order
    // among themselves.
    _stringBuilder.append(" ORDER BY timestamp")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item in coinUids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Same binding scheme as in getCoinPrices: the uids take positions 1 to n and the currency
        // code takes position n+1.
        _argIndex = 1 + _inputSize
        _stmt.bindText(_argIndex, currencyCode)
        val _columnIndexOfCoinUid: Int = getColumnIndexOrThrow(_stmt, "coinUid")
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfDiff24h: Int = getColumnIndexOrThrow(_stmt, "diff24h")
        val _columnIndexOfDiff1d: Int = getColumnIndexOrThrow(_stmt, "diff1d")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<CoinPrice> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: CoinPrice
          val _tmpCoinUid: String
          _tmpCoinUid = _stmt.getText(_columnIndexOfCoinUid)
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpValue: String?
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          val _tmpValue_1: BigDecimal?
          _tmpValue_1 = __databaseTypeConverters.toBigDecimal(_tmpValue)
          if (_tmpValue_1 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          }
          val _tmpDiff24h: String?
          if (_stmt.isNull(_columnIndexOfDiff24h)) {
            _tmpDiff24h = null
          } else {
            _tmpDiff24h = _stmt.getText(_columnIndexOfDiff24h)
          }
          val _tmpDiff24h_1: BigDecimal?
          _tmpDiff24h_1 = __databaseTypeConverters.toBigDecimal(_tmpDiff24h)
          val _tmpDiff1d: String?
          if (_stmt.isNull(_columnIndexOfDiff1d)) {
            _tmpDiff1d = null
          } else {
            _tmpDiff1d = _stmt.getText(_columnIndexOfDiff1d)
          }
          val _tmpDiff1d_1: BigDecimal?
          _tmpDiff1d_1 = __databaseTypeConverters.toBigDecimal(_tmpDiff1d)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item_1 = CoinPrice(_tmpCoinUid,_tmpCurrencyCode,_tmpValue_1,_tmpDiff24h_1,_tmpDiff1d_1,_tmpTimestamp)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the rows for this uid in every currency, not just one. A uid with no rows leaves the
   * table unchanged, and no error is raised.
   */
  public override fun delete(coinUid: String) {
    val _sql: String = "DELETE FROM CoinPrice WHERE coinUid=?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, coinUid)
        // A DELETE returns no rows, so one step is enough to run it. Its boolean result is
        // ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because no converter has to be supplied from outside: this class creates
     * DatabaseTypeConverters itself in its field initializer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
