/*
 * Reads and writes three SQLite tables, Coin, BlockchainEntity and TokenEntity, through Room, and
 * builds nested results that join tokens to their coins and blockchains. Each public method wraps
 * its work in performBlocking on the shared RoomDatabase, which supplies a connection and, for
 * writes and relation reads, a transaction. Single-table reads prepare one statement, bind
 * arguments, map columns to entity constructors and close the statement in a finally block.
 * Relation reads first step through the parent rows to collect keys, reset the statement, load the
 * related rows with the private fetchRelationship helpers into ArrayMaps keyed by uid, then step
 * again to assemble the wrappers. The helpers split key sets larger than 999 and can call each
 * other, so a token list also carries its blockchain.
 */
package io.taldano.marketkit.storage

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import io.taldano.marketkit.models.BlockchainEntity
import io.taldano.marketkit.models.Coin
import io.taldano.marketkit.models.TokenEntity
import kotlin.reflect.KClass

/**
 * Implements CoinDao over one RoomDatabase. It keeps no per-call state: every method prepares its
 * own statements and closes them before returning, so instances hold only the database and three
 * insert adapters built once at construction. Rows are mapped by column name for fixed SQL and by
 * -1 checks for caller-supplied SQL, which may omit columns.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "MAYBE_NOT_NULL_EXCLAMATION_MARK")
public class CoinDao_Impl(
  __db: RoomDatabase,
) : CoinDao {
  /**
   * Assigned once in init from the constructor parameter; every performBlocking call in this class
   * opens its connection and transaction through this database.
   */
  private val __db: RoomDatabase

  /**
   * Writes a Coin with INSERT OR REPLACE, so a row that clashes with an existing row on a unique
   * or primary key is removed and the new values are stored instead of the insert failing.
   */
  private val __insertAdapterOfCoin: EntityInsertAdapter<Coin> =
    object : EntityInsertAdapter<Coin>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Coin` (`uid`,`name`,`code`,`marketCapRank`,`coinGeckoId`,`image`) VALUES (?,?,?,?,?,?)"


      // Placeholders are 1-based and follow the column list in createQuery: uid, name, code,
      // marketCapRank, coinGeckoId, image. The nullable fields are bound with bindNull when absent
      // so the column stores SQL NULL; marketCapRank is widened to Long because SQLite integers
      // are bound as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: Coin) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.code)
        val _tmpMarketCapRank: Int? = entity.marketCapRank
        if (_tmpMarketCapRank == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpMarketCapRank.toLong())
        }
        val _tmpCoinGeckoId: String? = entity.coinGeckoId
        if (_tmpCoinGeckoId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCoinGeckoId)
        }
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpImage)
        }
      }
    }

  /**
   * Same replace-on-conflict insert for BlockchainEntity; only eip3091url may be null and is then
   * bound as SQL NULL in placeholder 3.
   */
  private val __insertAdapterOfBlockchainEntity: EntityInsertAdapter<BlockchainEntity> =
    object : EntityInsertAdapter<BlockchainEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BlockchainEntity` (`uid`,`name`,`eip3091url`) VALUES (?,?,?)"


      protected override fun bind(statement: SQLiteStatement, entity: BlockchainEntity) {
        statement.bindText(1, entity.uid)
        statement.bindText(2, entity.name)
        val _tmpEip3091url: String? = entity.eip3091url
        if (_tmpEip3091url == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEip3091url)
        }
      }
    }

  /**
   * Replace-on-conflict insert for TokenEntity. coinUid, blockchainUid, type and reference are
   * bound as text without null checks; decimals is the one optional value and goes into
   * placeholder 4 as a Long or NULL.
   */
  private val __insertAdapterOfTokenEntity: EntityInsertAdapter<TokenEntity> =
    object : EntityInsertAdapter<TokenEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `TokenEntity` (`coinUid`,`blockchainUid`,`type`,`decimals`,`reference`) VALUES (?,?,?,?,?)"


      protected override fun bind(statement: SQLiteStatement, entity: TokenEntity) {
        statement.bindText(1, entity.coinUid)
        statement.bindText(2, entity.blockchainUid)
        statement.bindText(3, entity.type)
        val _tmpDecimals: Int? = entity.decimals
        if (_tmpDecimals == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpDecimals.toLong())
        }
        statement.bindText(5, entity.reference)
      }
    }

  /**
   * Runs after the property initializers above; the adapters do not touch the database until an
   * insert method passes them a connection.
   */
  init {
    this.__db = __db
  }

  /**
   * Writes run with read-only false and in a transaction, so a failure rolls the single insert
   * back rather than leaving a partial write.
   */
  public override fun insert(coin: Coin): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCoin.insert(_connection, coin)
  }

  /**
   * Same write path as the Coin insert, using the BlockchainEntity adapter.
   */
  public override fun insert(blockchainEntity: BlockchainEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfBlockchainEntity.insert(_connection, blockchainEntity)
  }

  /**
   * Same write path as the Coin insert, using the TokenEntity adapter.
   */
  public override fun insert(tokenEntity: TokenEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTokenEntity.insert(_connection, tokenEntity)
  }

  /**
   * Looks up one coin by uid as a read-only call without a transaction. Returns null when no row
   * matches; LIMIT 1 keeps at most one row even if uid were not unique.
   */
  public override fun getCoin(uid: String): Coin? {
    val _sql: String = "SELECT * FROM Coin WHERE uid = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        // getColumnIndexOrThrow fails at once if the result lacks a column, so a schema change
        // surfaces here rather than as a wrong read further down.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMarketCapRank: Int = getColumnIndexOrThrow(_stmt, "marketCapRank")
        val _columnIndexOfCoinGeckoId: Int = getColumnIndexOrThrow(_stmt, "coinGeckoId")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        // One step() decides the result: true means a row is positioned and is mapped into a Coin,
        // false means no match and the result is null.
        val _result: Coin?
        if (_stmt.step()) {
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpMarketCapRank: Int?
          if (_stmt.isNull(_columnIndexOfMarketCapRank)) {
            _tmpMarketCapRank = null
          } else {
            // SQLite hands back a Long; toInt keeps only the low 32 bits, so a stored rank of 5
            // comes back as 5, while a value past Int.MAX_VALUE would wrap.
            _tmpMarketCapRank = _stmt.getLong(_columnIndexOfMarketCapRank).toInt()
          }
          val _tmpCoinGeckoId: String?
          if (_stmt.isNull(_columnIndexOfCoinGeckoId)) {
            _tmpCoinGeckoId = null
          } else {
            _tmpCoinGeckoId = _stmt.getText(_columnIndexOfCoinGeckoId)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          // Constructor arguments follow the Coin column order used by the insert adapter;
          // changing the Coin fields needs matching changes here and in every mapping below.
          _result = Coin(_tmpUid,_tmpName,_tmpCode,_tmpMarketCapRank,_tmpCoinGeckoId,_tmpImage)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches every coin whose uid appears in uids. Row order is whatever SQLite returns, not the
   * order of uids, and uids without a matching row are simply absent.
   */
  public override fun getCoins(uids: List<String>): List<Coin> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Coin WHERE uid IN (")
    val _inputSize: Int = uids.size
    // appendPlaceholders writes one ? per element separated by commas; for three uids the SQL
    // becomes SELECT * FROM Coin WHERE uid IN (?,?,?). An empty list yields IN (), which SQLite
    // accepts and which matches nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding starts at index 1 and advances once per element so each ? receives the uid at
        // the same position in the list; a repeated uid binds twice but still matches its row
        // once.
        for (_item: String in uids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMarketCapRank: Int = getColumnIndexOrThrow(_stmt, "marketCapRank")
        val _columnIndexOfCoinGeckoId: Int = getColumnIndexOrThrow(_stmt, "coinGeckoId")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _result: MutableList<Coin> = mutableListOf<Coin>()
        // Each step() advances to the next row until it returns false; the row is copied into a
        // new Coin immediately because the statement's values change on the next step.
        while (_stmt.step()) {
          val _item_1: Coin
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpMarketCapRank: Int?
          if (_stmt.isNull(_columnIndexOfMarketCapRank)) {
            _tmpMarketCapRank = null
          } else {
            _tmpMarketCapRank = _stmt.getLong(_columnIndexOfMarketCapRank).toInt()
          }
          val _tmpCoinGeckoId: String?
          if (_stmt.isNull(_columnIndexOfCoinGeckoId)) {
            _tmpCoinGeckoId = null
          } else {
            _tmpCoinGeckoId = _stmt.getText(_columnIndexOfCoinGeckoId)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          _item_1 = Coin(_tmpUid,_tmpName,_tmpCode,_tmpMarketCapRank,_tmpCoinGeckoId,_tmpImage)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every Coin row with no filter; an empty table gives an empty list.
   */
  public override fun getAllCoins(): List<Coin> {
    val _sql: String = "SELECT * FROM Coin"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMarketCapRank: Int = getColumnIndexOrThrow(_stmt, "marketCapRank")
        val _columnIndexOfCoinGeckoId: Int = getColumnIndexOrThrow(_stmt, "coinGeckoId")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _result: MutableList<Coin> = mutableListOf<Coin>()
        while (_stmt.step()) {
          val _item: Coin
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpMarketCapRank: Int?
          if (_stmt.isNull(_columnIndexOfMarketCapRank)) {
            _tmpMarketCapRank = null
          } else {
            _tmpMarketCapRank = _stmt.getLong(_columnIndexOfMarketCapRank).toInt()
          }
          val _tmpCoinGeckoId: String?
          if (_stmt.isNull(_columnIndexOfCoinGeckoId)) {
            _tmpCoinGeckoId = null
          } else {
            _tmpCoinGeckoId = _stmt.getText(_columnIndexOfCoinGeckoId)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          _item = Coin(_tmpUid,_tmpName,_tmpCode,_tmpMarketCapRank,_tmpCoinGeckoId,_tmpImage)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads coins by uid together with their tokens. The call runs read-only inside a transaction so
   * the coin query and the token queries issued by fetchRelationshipTokenEntityWrapper see the
   * same data.
   */
  public override fun getFullCoins(uids: List<String>): List<CoinDao.FullCoinWrapper> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Coin WHERE uid IN (")
    val _inputSize: Int = uids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in uids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMarketCapRank: Int = getColumnIndexOrThrow(_stmt, "marketCapRank")
        val _columnIndexOfCoinGeckoId: Int = getColumnIndexOrThrow(_stmt, "coinGeckoId")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        // Maps each coin uid to the list its tokens will be appended to; the lists are created
        // empty here and filled in place by the fetch helper.
        val _collectionTokens: ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>> = ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfUid)
          // Only the first occurrence of a uid creates a list, so rows sharing a uid share one
          // token list and their tokens are not fetched twice.
          if (!_collectionTokens.containsKey(_tmpKey)) {
            _collectionTokens.put(_tmpKey, mutableListOf<CoinDao.TokenEntityWrapper>())
          }
        }
        // reset() rewinds the statement so the second loop reruns the same query; SQLite keeps the
        // bound uids across a reset, so nothing is bound again.
        _stmt.reset()
        // Must run after the key pass and before the mapping pass: it needs every uid to query
        // TokenEntity, and the wrappers built below take the lists it filled.
        fetchRelationshipTokenEntityWrapper(_connection, _collectionTokens)
        val _result: MutableList<CoinDao.FullCoinWrapper> = mutableListOf<CoinDao.FullCoinWrapper>()
        while (_stmt.step()) {
          val _item_1: CoinDao.FullCoinWrapper
          val _tmpCoin: Coin
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpMarketCapRank: Int?
          if (_stmt.isNull(_columnIndexOfMarketCapRank)) {
            _tmpMarketCapRank = null
          } else {
            _tmpMarketCapRank = _stmt.getLong(_columnIndexOfMarketCapRank).toInt()
          }
          val _tmpCoinGeckoId: String?
          if (_stmt.isNull(_columnIndexOfCoinGeckoId)) {
            _tmpCoinGeckoId = null
          } else {
            _tmpCoinGeckoId = _stmt.getText(_columnIndexOfCoinGeckoId)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          _tmpCoin = Coin(_tmpUid,_tmpName,_tmpCode,_tmpMarketCapRank,_tmpCoinGeckoId,_tmpImage)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfUid)
          // getValue cannot miss here because every uid seen in this loop was added as a key
          // during the first pass over the same rows; a coin with no tokens keeps its empty list.
          val _tmpTokensCollection: MutableList<CoinDao.TokenEntityWrapper> = _collectionTokens.getValue(_tmpKey_1)
          // The wrapper holds the same list object stored in the map, so the list is not copied
          // per coin.
          _item_1 = CoinDao.FullCoinWrapper(_tmpCoin,_tmpTokensCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-coin form of getFullCoins: returns null when the uid has no row, otherwise the coin
   * with all tokens whose coinUid equals that uid.
   */
  public override fun getFullCoin(uid: String): CoinDao.FullCoinWrapper? {
    val _sql: String = "SELECT * FROM Coin WHERE uid = ? LIMIT 1"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMarketCapRank: Int = getColumnIndexOrThrow(_stmt, "marketCapRank")
        val _columnIndexOfCoinGeckoId: Int = getColumnIndexOrThrow(_stmt, "coinGeckoId")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        // With LIMIT 1 this map holds at most one key, so the token fetch issues a single IN query
        // with one placeholder.
        val _collectionTokens: ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>> = ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfUid)
          if (!_collectionTokens.containsKey(_tmpKey)) {
            _collectionTokens.put(_tmpKey, mutableListOf<CoinDao.TokenEntityWrapper>())
          }
        }
        _stmt.reset()
        fetchRelationshipTokenEntityWrapper(_connection, _collectionTokens)
        val _result: CoinDao.FullCoinWrapper?
        if (_stmt.step()) {
          val _tmpCoin: Coin
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpMarketCapRank: Int?
          if (_stmt.isNull(_columnIndexOfMarketCapRank)) {
            _tmpMarketCapRank = null
          } else {
            _tmpMarketCapRank = _stmt.getLong(_columnIndexOfMarketCapRank).toInt()
          }
          val _tmpCoinGeckoId: String?
          if (_stmt.isNull(_columnIndexOfCoinGeckoId)) {
            _tmpCoinGeckoId = null
          } else {
            _tmpCoinGeckoId = _stmt.getText(_columnIndexOfCoinGeckoId)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          _tmpCoin = Coin(_tmpUid,_tmpName,_tmpCode,_tmpMarketCapRank,_tmpCoinGeckoId,_tmpImage)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfUid)
          val _tmpTokensCollection: MutableList<CoinDao.TokenEntityWrapper> = _collectionTokens.getValue(_tmpKey_1)
          _result = CoinDao.FullCoinWrapper(_tmpCoin,_tmpTokensCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same two-pass relation load as getFullCoins, but the coins are selected by code. Several coins
   * may share a code; each distinct uid among them gets its own token list.
   */
  public override fun getFullCoinsByCoinCodes(coinCodes: List<String>): List<CoinDao.FullCoinWrapper> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Coin WHERE code IN (")
    val _inputSize: Int = coinCodes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in coinCodes) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfMarketCapRank: Int = getColumnIndexOrThrow(_stmt, "marketCapRank")
        val _columnIndexOfCoinGeckoId: Int = getColumnIndexOrThrow(_stmt, "coinGeckoId")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        // Keys are uids read from the matching rows, not the codes passed in, because tokens are
        // linked to coins by coinUid.
        val _collectionTokens: ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>> = ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfUid)
          if (!_collectionTokens.containsKey(_tmpKey)) {
            _collectionTokens.put(_tmpKey, mutableListOf<CoinDao.TokenEntityWrapper>())
          }
        }
        _stmt.reset()
        fetchRelationshipTokenEntityWrapper(_connection, _collectionTokens)
        val _result: MutableList<CoinDao.FullCoinWrapper> = mutableListOf<CoinDao.FullCoinWrapper>()
        while (_stmt.step()) {
          val _item_1: CoinDao.FullCoinWrapper
          val _tmpCoin: Coin
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpMarketCapRank: Int?
          if (_stmt.isNull(_columnIndexOfMarketCapRank)) {
            _tmpMarketCapRank = null
          } else {
            _tmpMarketCapRank = _stmt.getLong(_columnIndexOfMarketCapRank).toInt()
          }
          val _tmpCoinGeckoId: String?
          if (_stmt.isNull(_columnIndexOfCoinGeckoId)) {
            _tmpCoinGeckoId = null
          } else {
            _tmpCoinGeckoId = _stmt.getText(_columnIndexOfCoinGeckoId)
          }
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          _tmpCoin = Coin(_tmpUid,_tmpName,_tmpCode,_tmpMarketCapRank,_tmpCoinGeckoId,_tmpImage)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfUid)
          val _tmpTokensCollection: MutableList<CoinDao.TokenEntityWrapper> = _collectionTokens.getValue(_tmpKey_1)
          _item_1 = CoinDao.FullCoinWrapper(_tmpCoin,_tmpTokensCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns TokenEntity rows whose coinUid is in uids and whose blockchainUid equals the type
   * argument. Runs in a transaction though it issues one query.
   */
  public override fun getTokenEntity(uids: List<String>, type: String): List<TokenEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM TokenEntity WHERE blockchainUid = ? and coinUid IN (")
    val _inputSize: Int = uids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is the blockchainUid comparison and receives type; the uids start at
        // placeholder 2, so for uids [a, b] the bindings are 1=type, 2=a, 3=b.
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        for (_item: String in uids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfCoinUid: Int = getColumnIndexOrThrow(_stmt, "coinUid")
        val _columnIndexOfBlockchainUid: Int = getColumnIndexOrThrow(_stmt, "blockchainUid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        // decimals may be NULL in the table, so its value is checked with isNull below; the other
        // four columns are read as non-null text.
        val _columnIndexOfDecimals: Int = getColumnIndexOrThrow(_stmt, "decimals")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _result: MutableList<TokenEntity> = mutableListOf<TokenEntity>()
        while (_stmt.step()) {
          val _item_1: TokenEntity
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
          _item_1 = TokenEntity(_tmpCoinUid,_tmpBlockchainUid,_tmpType,_tmpDecimals,_tmpReference)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the blockchain with this uid, or null when no row matches; read-only, no transaction.
   */
  public override fun getBlockchain(uid: String): BlockchainEntity? {
    val _sql: String = "SELECT * FROM BlockchainEntity WHERE uid = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEip3091url: Int = getColumnIndexOrThrow(_stmt, "eip3091url")
        val _result: BlockchainEntity?
        if (_stmt.step()) {
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEip3091url: String?
          if (_stmt.isNull(_columnIndexOfEip3091url)) {
            _tmpEip3091url = null
          } else {
            _tmpEip3091url = _stmt.getText(_columnIndexOfEip3091url)
          }
          _result = BlockchainEntity(_tmpUid,_tmpName,_tmpEip3091url)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the blockchains whose uid is in uids, in SQLite's row order; an empty list produces IN
   * () and an empty result.
   */
  public override fun getBlockchains(uids: List<String>): List<BlockchainEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM BlockchainEntity WHERE uid IN (")
    val _inputSize: Int = uids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in uids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEip3091url: Int = getColumnIndexOrThrow(_stmt, "eip3091url")
        val _result: MutableList<BlockchainEntity> = mutableListOf<BlockchainEntity>()
        while (_stmt.step()) {
          val _item_1: BlockchainEntity
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEip3091url: String?
          if (_stmt.isNull(_columnIndexOfEip3091url)) {
            _tmpEip3091url = null
          } else {
            _tmpEip3091url = _stmt.getText(_columnIndexOfEip3091url)
          }
          _item_1 = BlockchainEntity(_tmpUid,_tmpName,_tmpEip3091url)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every BlockchainEntity row; an empty table gives an empty list.
   */
  public override fun getAllBlockchains(): List<BlockchainEntity> {
    val _sql: String = "SELECT * FROM BlockchainEntity"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEip3091url: Int = getColumnIndexOrThrow(_stmt, "eip3091url")
        val _result: MutableList<BlockchainEntity> = mutableListOf<BlockchainEntity>()
        while (_stmt.step()) {
          val _item: BlockchainEntity
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEip3091url: String?
          if (_stmt.isNull(_columnIndexOfEip3091url)) {
            _tmpEip3091url = null
          } else {
            _tmpEip3091url = _stmt.getText(_columnIndexOfEip3091url)
          }
          _item = BlockchainEntity(_tmpUid,_tmpName,_tmpEip3091url)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One step() runs the DELETE; the statement returns no rows, so the result of step() is not
   * needed. The transaction makes the whole clear commit or roll back together.
   */
  public override fun deleteAllCoins(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM Coin"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the BlockchainEntity table with the same single-step pattern.
   */
  public override fun deleteAllBlockchains(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM BlockchainEntity"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the TokenEntity table with the same single-step pattern.
   */
  public override fun deleteAllTokens(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM TokenEntity"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the tokens whose coinUid and reference both match; no match deletes nothing and is not
   * an error.
   */
  public override fun removeToken(coinUid: String, reference: String): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM TokenEntity WHERE coinUid =? AND reference =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, coinUid)
      // Placeholder 2 takes reference, after coinUid fills placeholder 1.
      _argIndex = 2
      _stmt.bindText(_argIndex, reference)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the Coin row whose uid matches; this statement touches only the Coin table.
   */
  public override fun deleteCoin(coinUid: String): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM Coin WHERE uid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, coinUid)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs caller-supplied SQL and maps the rows as coins with their tokens. Because the caller
   * chooses the columns, lookups use getColumnIndex, which returns -1 for a missing column instead
   * of throwing.
   */
  public override fun getFullCoins(query: SupportSQLiteQuery): List<CoinDao.FullCoinWrapper> {
    // copyFrom copies the caller's SQL and bound arguments into Room's own query object, whose
    // binding function is later applied to the prepared statement.
    val _supportQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _supportQuery.sql
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Applies the caller's arguments to the statement; this has to happen before the first
        // step() or the query runs with unbound placeholders.
        _supportQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfUid: Int = getColumnIndex(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfCode: Int = getColumnIndex(_stmt, "code")
        val _columnIndexOfMarketCapRank: Int = getColumnIndex(_stmt, "marketCapRank")
        val _columnIndexOfCoinGeckoId: Int = getColumnIndex(_stmt, "coinGeckoId")
        val _columnIndexOfImage: Int = getColumnIndex(_stmt, "image")
        val _collectionTokens: ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>> = ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfUid)
          if (!_collectionTokens.containsKey(_tmpKey)) {
            _collectionTokens.put(_tmpKey, mutableListOf<CoinDao.TokenEntityWrapper>())
          }
        }
        _stmt.reset()
        fetchRelationshipTokenEntityWrapper(_connection, _collectionTokens)
        val _result: MutableList<CoinDao.FullCoinWrapper> = mutableListOf<CoinDao.FullCoinWrapper>()
        while (_stmt.step()) {
          val _item: CoinDao.FullCoinWrapper
          val _tmpCoin: Coin
          val _tmpUid: String
          // uid, name and code are non-null in Coin, so a result without one of them stops with an
          // IllegalStateException naming the missing column.
          if (_columnIndexOfUid == -1) {
            error("Missing column 'uid' for a NON-NULL value, column not found in result.")
          }
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpName: String
          if (_columnIndexOfName == -1) {
            error("Missing column 'name' for a NON-NULL value, column not found in result.")
          }
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCode: String
          if (_columnIndexOfCode == -1) {
            error("Missing column 'code' for a NON-NULL value, column not found in result.")
          }
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpMarketCapRank: Int?
          if (_columnIndexOfMarketCapRank == -1 || _stmt.isNull(_columnIndexOfMarketCapRank)) {
            _tmpMarketCapRank = null
          } else {
            _tmpMarketCapRank = _stmt.getLong(_columnIndexOfMarketCapRank).toInt()
          }
          val _tmpCoinGeckoId: String?
          if (_columnIndexOfCoinGeckoId == -1 || _stmt.isNull(_columnIndexOfCoinGeckoId)) {
            _tmpCoinGeckoId = null
          } else {
            _tmpCoinGeckoId = _stmt.getText(_columnIndexOfCoinGeckoId)
          }
          val _tmpImage: String?
          if (_columnIndexOfImage == -1 || _stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          _tmpCoin = Coin(_tmpUid,_tmpName,_tmpCode,_tmpMarketCapRank,_tmpCoinGeckoId,_tmpImage)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfUid)
          // Every uid read in this pass was put into the map in the first pass over the same rows,
          // so getValue finds a list, which may be empty.
          val _tmpTokensCollection: MutableList<CoinDao.TokenEntityWrapper> = _collectionTokens.getValue(_tmpKey_1)
          _item = CoinDao.FullCoinWrapper(_tmpCoin,_tmpTokensCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs caller-supplied SQL over tokens and returns the first row as a token with its coin and
   * blockchain, or null when the query returns no rows.
   */
  public override fun getToken(query: SupportSQLiteQuery): CoinDao.TokenWrapper? {
    val _supportQuery: RoomRawQuery = copyFrom(query).toRoomRawQuery()
    val _sql: String = _supportQuery.sql
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _supportQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfCoinUid: Int = getColumnIndex(_stmt, "coinUid")
        val _columnIndexOfBlockchainUid: Int = getColumnIndex(_stmt, "blockchainUid")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfDecimals: Int = getColumnIndex(_stmt, "decimals")
        val _columnIndexOfReference: Int = getColumnIndex(_stmt, "reference")
        // Two maps collect the referenced coin uids and blockchain uids with null values; the
        // fetch helpers replace each null with the loaded entity.
        val _collectionCoin: ArrayMap<String, Coin?> = ArrayMap<String, Coin?>()
        val _collectionBlockchainEntity: ArrayMap<String, BlockchainEntity?> = ArrayMap<String, BlockchainEntity?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfCoinUid)
          // put overwrites a key already present, so duplicate coinUids across rows collapse into
          // one key and each coin is loaded once.
          _collectionCoin.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfBlockchainUid)
          _collectionBlockchainEntity.put(_tmpKey_1, null)
        }
        _stmt.reset()
        // Both relation fetches run on the same connection inside this call's transaction, after
        // the key pass and before the mapping step.
        fetchRelationshipCoin(_connection, _collectionCoin)
        fetchRelationshipBlockchainEntity(_connection, _collectionBlockchainEntity)
        val _result: CoinDao.TokenWrapper?
        if (_stmt.step()) {
          val _tmp: TokenEntity
          val _tmpCoinUid: String
          if (_columnIndexOfCoinUid == -1) {
            error("Missing column 'coinUid' for a NON-NULL value, column not found in result.")
          }
          _tmpCoinUid = _stmt.getText(_columnIndexOfCoinUid)
          val _tmpBlockchainUid: String
          if (_columnIndexOfBlockchainUid == -1) {
            error("Missing column 'blockchainUid' for a NON-NULL value, column not found in result.")
          }
          _tmpBlockchainUid = _stmt.getText(_columnIndexOfBlockchainUid)
          val _tmpType: String
          if (_columnIndexOfType == -1) {
            error("Missing column 'type' for a NON-NULL value, column not found in result.")
          }
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDecimals: Int?
          if (_columnIndexOfDecimals == -1 || _stmt.isNull(_columnIndexOfDecimals)) {
            _tmpDecimals = null
          } else {
            _tmpDecimals = _stmt.getLong(_columnIndexOfDecimals).toInt()
          }
          val _tmpReference: String
          if (_columnIndexOfReference == -1) {
            error("Missing column 'reference' for a NON-NULL value, column not found in result.")
          }
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          _tmp = TokenEntity(_tmpCoinUid,_tmpBlockchainUid,_tmpType,_tmpDecimals,_tmpReference)
          val _tmpCoin: Coin
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfCoinUid)
          // A key left as null means the fetch found no Coin with that uid, and building the
          // wrapper stops with an IllegalStateException rather than returning a token without its
          // coin.
          _tmpCoin = _collectionCoin.get(_tmpKey_2) ?: error("Relationship item 'coin' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'coinUid' and entityColumn named 'uid'.")
          val _tmpBlockchainEntity: BlockchainEntity
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfBlockchainUid)
          // The same rule for the blockchain: a blockchainUid with no BlockchainEntity row makes
          // the call fail.
          _tmpBlockchainEntity = _collectionBlockchainEntity.get(_tmpKey_3) ?: error("Relationship item 'blockchainEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'blockchainUid' and entityColumn named 'uid'.")
          _result = CoinDao.TokenWrapper(_tmp,_tmpCoin,_tmpBlockchainEntity)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * List form of getToken: every row of the caller's query becomes a TokenWrapper, and any row
   * whose coin or blockchain is missing makes the whole call fail.
   */
  public override fun getTokens(filter: SimpleSQLiteQuery): List<CoinDao.TokenWrapper> {
    val _supportQuery: RoomRawQuery = copyFrom(filter).toRoomRawQuery()
    val _sql: String = _supportQuery.sql
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _supportQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfCoinUid: Int = getColumnIndex(_stmt, "coinUid")
        val _columnIndexOfBlockchainUid: Int = getColumnIndex(_stmt, "blockchainUid")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfDecimals: Int = getColumnIndex(_stmt, "decimals")
        val _columnIndexOfReference: Int = getColumnIndex(_stmt, "reference")
        val _collectionCoin: ArrayMap<String, Coin?> = ArrayMap<String, Coin?>()
        val _collectionBlockchainEntity: ArrayMap<String, BlockchainEntity?> = ArrayMap<String, BlockchainEntity?>()
        // Collects keys from every row before any relation is loaded, so each related entity is
        // queried once no matter how many tokens refer to it.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfCoinUid)
          _collectionCoin.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfBlockchainUid)
          _collectionBlockchainEntity.put(_tmpKey_1, null)
        }
        _stmt.reset()
        fetchRelationshipCoin(_connection, _collectionCoin)
        fetchRelationshipBlockchainEntity(_connection, _collectionBlockchainEntity)
        val _result: MutableList<CoinDao.TokenWrapper> = mutableListOf<CoinDao.TokenWrapper>()
        // After reset() the statement replays the same rows, now mapped with the coin and
        // blockchain maps already filled.
        while (_stmt.step()) {
          val _item: CoinDao.TokenWrapper
          val _tmp: TokenEntity
          val _tmpCoinUid: String
          if (_columnIndexOfCoinUid == -1) {
            error("Missing column 'coinUid' for a NON-NULL value, column not found in result.")
          }
          _tmpCoinUid = _stmt.getText(_columnIndexOfCoinUid)
          val _tmpBlockchainUid: String
          if (_columnIndexOfBlockchainUid == -1) {
            error("Missing column 'blockchainUid' for a NON-NULL value, column not found in result.")
          }
          _tmpBlockchainUid = _stmt.getText(_columnIndexOfBlockchainUid)
          val _tmpType: String
          if (_columnIndexOfType == -1) {
            error("Missing column 'type' for a NON-NULL value, column not found in result.")
          }
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpDecimals: Int?
          if (_columnIndexOfDecimals == -1 || _stmt.isNull(_columnIndexOfDecimals)) {
            _tmpDecimals = null
          } else {
            _tmpDecimals = _stmt.getLong(_columnIndexOfDecimals).toInt()
          }
          val _tmpReference: String
          if (_columnIndexOfReference == -1) {
            error("Missing column 'reference' for a NON-NULL value, column not found in result.")
          }
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          _tmp = TokenEntity(_tmpCoinUid,_tmpBlockchainUid,_tmpType,_tmpDecimals,_tmpReference)
          val _tmpCoin: Coin
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfCoinUid)
          _tmpCoin = _collectionCoin.get(_tmpKey_2) ?: error("Relationship item 'coin' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'coinUid' and entityColumn named 'uid'.")
          val _tmpBlockchainEntity: BlockchainEntity
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfBlockchainUid)
          _tmpBlockchainEntity = _collectionBlockchainEntity.get(_tmpKey_3) ?: error("Relationship item 'blockchainEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'blockchainUid' and entityColumn named 'uid'.")
          _item = CoinDao.TokenWrapper(_tmp,_tmpCoin,_tmpBlockchainEntity)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces each null value in _map with the BlockchainEntity whose uid equals its key. Keys with
   * no matching row stay null, which callers treat as an error.
   */
  private fun fetchRelationshipBlockchainEntity(_connection: SQLiteConnection, _map: ArrayMap<String, BlockchainEntity?>) {
    val _mapKeySet: Set<String> = _map.keys
    // An empty key set returns without querying, since an IN list with nothing to match would find
    // nothing.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Above 999 keys, recursiveFetchArrayMap splits the map into smaller maps and calls this
    // method on each, so no single IN list carries more than 999 bind arguments. The false flag
    // marks that each key maps to one entity, not a list.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fetchRelationshipBlockchainEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed explicitly so the positional reads below know that uid, name and
    // eip3091url sit at indexes 0, 1 and 2.
    _stringBuilder.append("SELECT `uid`,`name`,`eip3091url` FROM `BlockchainEntity` WHERE `uid` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uid")
      // The uid column is named in the SQL, so the -1 case ends the method with the map unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only rows whose uid is a requested key are stored, and each stored value replaces the
        // null placeholder for that key.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: BlockchainEntity
          val _tmpUid: String
          // Positional reads match the fixed column list in the SELECT, so they stay valid only
          // while that list keeps its order.
          _tmpUid = _stmt.getText(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpEip3091url: String?
          if (_stmt.isNull(2)) {
            _tmpEip3091url = null
          } else {
            _tmpEip3091url = _stmt.getText(2)
          }
          _item_1 = BlockchainEntity(_tmpUid,_tmpName,_tmpEip3091url)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each list in _map the tokens whose coinUid equals its key, each paired with its
   * BlockchainEntity. It nests a call to fetchRelationshipBlockchainEntity, so one call can issue
   * two queries per chunk of keys.
   */
  private fun fetchRelationshipTokenEntityWrapper(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<CoinDao.TokenEntityWrapper>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The true flag tells recursiveFetchArrayMap that the values are lists filled in place, so
      // chunks of more than 999 coin uids are processed by recursive calls on the same lists.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        fetchRelationshipTokenEntityWrapper(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns come back in the fixed order coinUid, blockchainUid, type, decimals, reference,
    // matching the positional reads 0 to 4 below.
    _stringBuilder.append("SELECT `coinUid`,`blockchainUid`,`type`,`decimals`,`reference` FROM `TokenEntity` WHERE `coinUid` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "coinUid")
      if (_itemKeyIndex == -1) {
        return
      }
      // blockchainUid is the second selected column, so its index is the constant 1 instead of a
      // lookup.
      val _columnIndexOfBlockchainUid: Int = 1
      val _collectionBlockchainEntity: ArrayMap<String, BlockchainEntity?> = ArrayMap<String, BlockchainEntity?>()
      // The first pass over the token rows gathers every blockchainUid they reference; put with
      // null marks a key still to be loaded and collapses duplicates.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfBlockchainUid)
        _collectionBlockchainEntity.put(_tmpKey, null)
      }
      // Rewinds the token query so the second pass can build the wrappers after the blockchains
      // are loaded; the coin uids stay bound.
      _stmt.reset()
      fetchRelationshipBlockchainEntity(_connection, _collectionBlockchainEntity)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        // A null from get means this coinUid was not requested, so the row is skipped; otherwise
        // the token is appended to the list the caller's wrapper already holds.
        val _tmpRelation: MutableList<CoinDao.TokenEntityWrapper>? = _map.get(_tmpKey_1)
        if (_tmpRelation != null) {
          val _item_1: CoinDao.TokenEntityWrapper
          val _tmp: TokenEntity
          val _tmpCoinUid: String
          _tmpCoinUid = _stmt.getText(0)
          val _tmpBlockchainUid: String
          _tmpBlockchainUid = _stmt.getText(1)
          val _tmpType: String
          _tmpType = _stmt.getText(2)
          val _tmpDecimals: Int?
          if (_stmt.isNull(3)) {
            _tmpDecimals = null
          } else {
            // decimals is read as Long and narrowed with toInt, so 18 comes back as 18; a NULL
            // stays null.
            _tmpDecimals = _stmt.getLong(3).toInt()
          }
          val _tmpReference: String
          _tmpReference = _stmt.getText(4)
          _tmp = TokenEntity(_tmpCoinUid,_tmpBlockchainUid,_tmpType,_tmpDecimals,_tmpReference)
          val _tmpBlockchainEntity: BlockchainEntity
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfBlockchainUid)
          // A token that names a blockchainUid with no BlockchainEntity row makes the whole load
          // fail with an IllegalStateException.
          _tmpBlockchainEntity = _collectionBlockchainEntity.get(_tmpKey_2) ?: error("Relationship item 'blockchainEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'blockchainUid' and entityColumn named 'uid'.")
          _item_1 = CoinDao.TokenEntityWrapper(_tmp,_tmpBlockchainEntity)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each null value in _map with the Coin whose uid equals its key, following the same
   * chunking, empty-map and positional-read rules as fetchRelationshipBlockchainEntity.
   */
  private fun fetchRelationshipCoin(_connection: SQLiteConnection, _map: ArrayMap<String, Coin?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fetchRelationshipCoin(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The fixed column order uid, name, code, marketCapRank, coinGeckoId, image matches the
    // positional reads 0 to 5 below and the Coin constructor order.
    _stringBuilder.append("SELECT `uid`,`name`,`code`,`marketCapRank`,`coinGeckoId`,`image` FROM `Coin` WHERE `uid` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uid")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A returned uid is stored only when it was requested, replacing that key's null
        // placeholder with the mapped Coin.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Coin
          val _tmpUid: String
          _tmpUid = _stmt.getText(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpCode: String
          _tmpCode = _stmt.getText(2)
          val _tmpMarketCapRank: Int?
          if (_stmt.isNull(3)) {
            _tmpMarketCapRank = null
          } else {
            _tmpMarketCapRank = _stmt.getLong(3).toInt()
          }
          val _tmpCoinGeckoId: String?
          if (_stmt.isNull(4)) {
            _tmpCoinGeckoId = null
          } else {
            _tmpCoinGeckoId = _stmt.getText(4)
          }
          val _tmpImage: String?
          if (_stmt.isNull(5)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(5)
          }
          _item_1 = Coin(_tmpUid,_tmpName,_tmpCode,_tmpMarketCapRank,_tmpCoinGeckoId,_tmpImage)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports the type converter classes this DAO needs; the list is empty because every column here
   * maps to a plain String or integer field.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
