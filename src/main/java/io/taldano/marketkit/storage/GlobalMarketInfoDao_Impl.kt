/*
 * Stores GlobalMarketInfo rows in a Room database and reads one back by currency code and time
 * period. The insert adapter built in init binds each entity to an insert-or-replace statement.
 * The points list is stored as text through DatabaseTypeConverters, and the time period as a fixed
 * string through two private mappings that must stay inverse to each other, because reads decode
 * what writes encoded. Both public methods run blocking on a connection supplied by
 * performBlocking.
 */
package io.taldano.marketkit.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.taldano.marketkit.models.GlobalMarketInfo
import io.taldano.marketkit.models.GlobalMarketPoint
import io.taldano.marketkit.models.HsTimePeriod
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class GlobalMarketInfoDao_Impl(
  __db: RoomDatabase,
) : GlobalMarketInfoDao {
  private val __db: RoomDatabase

  private val __databaseTypeConverters: DatabaseTypeConverters

  private val __insertAdapterOfGlobalMarketInfo: EntityInsertAdapter<GlobalMarketInfo>
  init {
    this.__db = __db
    this.__databaseTypeConverters = DatabaseTypeConverters()
    // The bind indices 1 to 4 follow the column order written in the query string. Reordering
    // either one without the other stores values in the wrong columns.
    this.__insertAdapterOfGlobalMarketInfo = object : EntityInsertAdapter<GlobalMarketInfo>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `GlobalMarketInfo` (`currencyCode`,`timePeriod`,`points`,`timestamp`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GlobalMarketInfo) {
        statement.bindText(1, entity.currencyCode)
        statement.bindText(2,
            __timePeriodToString(entity.timePeriod))
        statement.bindText(3,
            __databaseTypeConverters.fromGlobalMarketPointList(entity.points))
        statement.bindLong(4, entity.timestamp)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction. A row that conflicts on a unique key is
   * replaced rather than raising an error.
   */
  public override fun insert(globalMarketInfo: GlobalMarketInfo): Unit = performBlocking(__db, false, true) { _connection: SQLiteConnection ->
    __insertAdapterOfGlobalMarketInfo.insert(_connection, globalMarketInfo)
  }

  public override fun getGlobalMarketInfo(currencyCode: String, timePeriod: HsTimePeriod):
      GlobalMarketInfo? {
    val _sql: String = "SELECT * FROM GlobalMarketInfo WHERE currencyCode=? AND timePeriod=?"
    // Runs on a read-only connection without a transaction.
    return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, currencyCode)
        _argIndex = 2
        _stmt.bindText(_argIndex, __timePeriodToString(timePeriod))
        // Columns are looked up by name, so a missing column throws here before any row is read.
        val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _columnIndexOfTimePeriod: Int = getColumnIndexOrThrow(_stmt, "timePeriod")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: GlobalMarketInfo?
        if (_stmt.step()) {
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
          val _tmpTimePeriod: HsTimePeriod
          // Text stored under a name not listed in __stringToTimePeriod throws
          // IllegalArgumentException here.
          _tmpTimePeriod = __stringToTimePeriod(_stmt.getText(_columnIndexOfTimePeriod))
          val _tmpPoints: List<GlobalMarketPoint>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfPoints)
          _tmpPoints = __databaseTypeConverters.toGlobalMarketPointList(_tmp)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = GlobalMarketInfo(_tmpCurrencyCode,_tmpTimePeriod,_tmpPoints,_tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a conversion above throws.
        _stmt.close()
      }
    }
  }

  /**
   * The when has no else branch, so adding an HsTimePeriod constant stops compilation until both
   * mappings cover it.
   */
  private fun __timePeriodToString(_value: HsTimePeriod): String = when (_value) {
      HsTimePeriod.Day1 -> "Day1"
      HsTimePeriod.Week1 -> "Week1"
      HsTimePeriod.Week2 -> "Week2"
      HsTimePeriod.Month1 -> "Month1"
      HsTimePeriod.Month3 -> "Month3"
      HsTimePeriod.Month6 -> "Month6"
      HsTimePeriod.Year1 -> "Year1"
      HsTimePeriod.Year2 -> "Year2"
      HsTimePeriod.Year5 -> "Year5"
    }

  /**
   * Matching is exact. "Week2" gives Week2, while "week2" reaches the else branch and throws.
   */
  private fun __stringToTimePeriod(_value: String): HsTimePeriod = when (_value) {
      "Day1" -> HsTimePeriod.Day1
      "Week1" -> HsTimePeriod.Week1
      "Week2" -> HsTimePeriod.Week2
      "Month1" -> HsTimePeriod.Month1
      "Month3" -> HsTimePeriod.Month3
      "Month6" -> HsTimePeriod.Month6
      "Year1" -> HsTimePeriod.Year1
      "Year2" -> HsTimePeriod.Year2
      "Year5" -> HsTimePeriod.Year5
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          _value)
    }

  public companion object {
    /**
     * An empty list is returned because DatabaseTypeConverters is constructed directly in init
     * rather than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
