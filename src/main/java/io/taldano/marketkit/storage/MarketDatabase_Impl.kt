/*
 * Builds, checks and opens the SQLite schema of a Room database holding coins, blockchains,
 * tokens, current and historical prices, global market series and syncer key-value state, and
 * hands out one DAO per entity family. Room calls createOpenDelegate to get the object that
 * creates, drops, opens and validates the tables, and createInvalidationTracker to learn which
 * tables to watch for writes. Each DAO is built with this database instance, so all DAOs share its
 * connections and tracker. The seven table names appear in createAllTables, dropAllTables,
 * onValidateSchema, the tracker and clearAllTables, and must be changed in all of them together.
 */
package io.taldano.marketkit.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

internal class MarketDatabase_Impl : MarketDatabase() {
  /**
   * Each DAO is built on its first request and then reused; Kotlin's default lazy is synchronized,
   * so two threads asking at once still get the same instance.
   */
  private val _coinDao: Lazy<CoinDao> = lazy {
    CoinDao_Impl(this)
  }

  private val _coinPriceDao: Lazy<CoinPriceDao> = lazy {
    CoinPriceDao_Impl(this)
  }

  private val _coinHistoricalPriceDao: Lazy<CoinHistoricalPriceDao> = lazy {
    CoinHistoricalPriceDao_Impl(this)
  }

  private val _globalMarketInfoDao: Lazy<GlobalMarketInfoDao> = lazy {
    GlobalMarketInfoDao_Impl(this)
  }

  private val _syncerStateDao: Lazy<SyncerStateDao> = lazy {
    SyncerStateDao_Impl(this)
  }

  private val _blockchainEntityDao: Lazy<BlockchainEntityDao> = lazy {
    BlockchainEntityDao_Impl(this)
  }

  private val _tokenEntityDao: Lazy<TokenEntityDao> = lazy {
    TokenEntityDao_Impl(this)
  }

  /**
   * The delegate gets the schema version, 29, and identity hashes; Room compares the hash stored
   * in the file with these to tell whether the file already matches this schema or must be
   * migrated.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(29,
        "c62ea9737ce613f625b0da1a1b880fe8", "d702e3c78e019a2581e0882e6bcc01e9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Parent tables Coin and BlockchainEntity are created before TokenEntity, whose foreign
        // keys point at their uid columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Coin` (`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `marketCapRank` INTEGER, `coinGeckoId` TEXT, `image` TEXT, PRIMARY KEY(`uid`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Coin_uid` ON `Coin` (`uid`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Coin_code` ON `Coin` (`code`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BlockchainEntity` (`uid` TEXT NOT NULL, `name` TEXT NOT NULL, `eip3091url` TEXT, PRIMARY KEY(`uid`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_BlockchainEntity_uid` ON `BlockchainEntity` (`uid`)")
        // The key spans four columns, and reference compares without regard to case, so '0xAbC'
        // and '0xabc' with the same coin, blockchain and type are one key and the second insert
        // conflicts. Deleting a Coin or BlockchainEntity row removes its tokens through ON DELETE
        // CASCADE, but only while foreign keys are enabled, which onOpen does.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TokenEntity` (`coinUid` TEXT NOT NULL, `blockchainUid` TEXT NOT NULL, `type` TEXT NOT NULL, `decimals` INTEGER, `reference` TEXT NOT NULL COLLATE NOCASE, PRIMARY KEY(`coinUid`, `blockchainUid`, `type`, `reference`), FOREIGN KEY(`coinUid`) REFERENCES `Coin`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`blockchainUid`) REFERENCES `BlockchainEntity`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TokenEntity_coinUid` ON `TokenEntity` (`coinUid`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TokenEntity_blockchainUid` ON `TokenEntity` (`blockchainUid`)")
        // Column order matters: this index serves lookups by blockchainUid, by blockchainUid and
        // type, or by all three, but not by type or reference alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_TokenEntity_blockchainUid_type_reference` ON `TokenEntity` (`blockchainUid`, `type`, `reference`)")
        // One row per coin and currency. value and the diffs are TEXT columns, so any SQL
        // comparison or ORDER BY on them is textual: '9' sorts after '10'. There is no foreign key
        // to Coin, so deleting a coin leaves its prices in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CoinPrice` (`coinUid` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `value` TEXT NOT NULL, `diff24h` TEXT, `diff1d` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`coinUid`, `currencyCode`))")
        // timestamp is part of the key, so each coin and currency can hold many rows, one per
        // instant; writing the same coin, currency and timestamp twice conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CoinHistoricalPrice` (`coinUid` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`coinUid`, `currencyCode`, `timestamp`))")
        // One row per currency and period; the whole series of points sits in one TEXT column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GlobalMarketInfo` (`currencyCode` TEXT NOT NULL, `timePeriod` TEXT NOT NULL, `points` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`currencyCode`, `timePeriod`))")
        // Plain key-value store with one row per key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SyncerState` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // The master table records which schema this file was built with; the stored hash equals
        // the first hash passed to the delegate above.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps a single row that is overwritten, rather than
        // adding a row each time tables are created.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c62ea9737ce613f625b0da1a1b880fe8')")
      }

      // Drops the seven entity tables but not room_master_table; when Room rebuilds the schema
      // this way, createAllTables follows and rewrites the master row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Coin`")
        connection.execSQL("DROP TABLE IF EXISTS `BlockchainEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `TokenEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `CoinPrice`")
        connection.execSQL("DROP TABLE IF EXISTS `CoinHistoricalPrice`")
        connection.execSQL("DROP TABLE IF EXISTS `GlobalMarketInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `SyncerState`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // SQLite leaves foreign-key enforcement off on each new connection, so it is switched on
        // at every open; without it TokenEntity's references are not checked and the cascading
        // deletes do not run.
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up invalidation tracking on this connection, so later writes to the watched tables
        // can be reported.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before migrations run; this schema declares no
        // FTS tables, as the empty shadow-table map in createInvalidationTracker also shows.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, builds the expected columns, foreign keys and indices, reads what
      // the live file actually has, and compares them. The first table that differs ends the check
      // with an invalid result whose message shows the expected and found definitions, so later
      // tables are not reported.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsCoin: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null, position in the primary key (0 meaning not part
        // of it), default value and origin. Coin's key is uid alone, so uid gets 1 and every other
        // column 0.
        _columnsCoin.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoin.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoin.put("code", TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoin.put("marketCapRank", TableInfo.Column("marketCapRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoin.put("coinGeckoId", TableInfo.Column("coinGeckoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoin.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCoin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCoin: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCoin.add(TableInfo.Index("index_Coin_uid", false, listOf("uid"), listOf("ASC")))
        _indicesCoin.add(TableInfo.Index("index_Coin_code", false, listOf("code"), listOf("ASC")))
        val _infoCoin: TableInfo = TableInfo("Coin", _columnsCoin, _foreignKeysCoin, _indicesCoin)
        // Reads the definition of the Coin table as it exists in the opened file.
        val _existingCoin: TableInfo = read(connection, "Coin")
        // The comparison covers columns, foreign keys and indices together, so a missing index
        // fails validation as surely as a wrong column type.
        if (!_infoCoin.equals(_existingCoin)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Coin(io.taldano.marketkit.models.Coin).
              | Expected:
              |""".trimMargin() + _infoCoin + """
              |
              | Found:
              |""".trimMargin() + _existingCoin)
        }
        val _columnsBlockchainEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBlockchainEntity.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockchainEntity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockchainEntity.put("eip3091url", TableInfo.Column("eip3091url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBlockchainEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBlockchainEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBlockchainEntity.add(TableInfo.Index("index_BlockchainEntity_uid", false, listOf("uid"), listOf("ASC")))
        val _infoBlockchainEntity: TableInfo = TableInfo("BlockchainEntity", _columnsBlockchainEntity, _foreignKeysBlockchainEntity, _indicesBlockchainEntity)
        val _existingBlockchainEntity: TableInfo = read(connection, "BlockchainEntity")
        if (!_infoBlockchainEntity.equals(_existingBlockchainEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BlockchainEntity(io.taldano.marketkit.models.BlockchainEntity).
              | Expected:
              |""".trimMargin() + _infoBlockchainEntity + """
              |
              | Found:
              |""".trimMargin() + _existingBlockchainEntity)
        }
        val _columnsTokenEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions 1 to 4 for coinUid, blockchainUid, type and reference follow the order of
        // PRIMARY KEY in the CREATE statement; listing them in another order fails the check.
        _columnsTokenEntity.put("coinUid", TableInfo.Column("coinUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenEntity.put("blockchainUid", TableInfo.Column("blockchainUid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenEntity.put("type", TableInfo.Column("type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenEntity.put("decimals", TableInfo.Column("decimals", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenEntity.put("reference", TableInfo.Column("reference", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTokenEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the on-delete action, the on-update action, then
        // local and referenced columns; "CASCADE" and "NO ACTION" must match ON DELETE CASCADE and
        // ON UPDATE NO ACTION in createAllTables.
        _foreignKeysTokenEntity.add(TableInfo.ForeignKey("Coin", "CASCADE", "NO ACTION", listOf("coinUid"), listOf("uid")))
        _foreignKeysTokenEntity.add(TableInfo.ForeignKey("BlockchainEntity", "CASCADE", "NO ACTION", listOf("blockchainUid"), listOf("uid")))
        val _indicesTokenEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTokenEntity.add(TableInfo.Index("index_TokenEntity_coinUid", false, listOf("coinUid"), listOf("ASC")))
        _indicesTokenEntity.add(TableInfo.Index("index_TokenEntity_blockchainUid", false, listOf("blockchainUid"), listOf("ASC")))
        // Index name, uniqueness, columns and their ASC orders all have to match the CREATE INDEX
        // statement exactly.
        _indicesTokenEntity.add(TableInfo.Index("index_TokenEntity_blockchainUid_type_reference", false, listOf("blockchainUid", "type", "reference"), listOf("ASC", "ASC", "ASC")))
        val _infoTokenEntity: TableInfo = TableInfo("TokenEntity", _columnsTokenEntity, _foreignKeysTokenEntity, _indicesTokenEntity)
        val _existingTokenEntity: TableInfo = read(connection, "TokenEntity")
        if (!_infoTokenEntity.equals(_existingTokenEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TokenEntity(io.taldano.marketkit.models.TokenEntity).
              | Expected:
              |""".trimMargin() + _infoTokenEntity + """
              |
              | Found:
              |""".trimMargin() + _existingTokenEntity)
        }
        val _columnsCoinPrice: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCoinPrice.put("coinUid", TableInfo.Column("coinUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoinPrice.put("currencyCode", TableInfo.Column("currencyCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoinPrice.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoinPrice.put("diff24h", TableInfo.Column("diff24h", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoinPrice.put("diff1d", TableInfo.Column("diff1d", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Here timestamp is position 0, outside the key, because CoinPrice keeps only the latest
        // row per coin and currency.
        _columnsCoinPrice.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCoinPrice: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCoinPrice: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCoinPrice: TableInfo = TableInfo("CoinPrice", _columnsCoinPrice, _foreignKeysCoinPrice, _indicesCoinPrice)
        val _existingCoinPrice: TableInfo = read(connection, "CoinPrice")
        if (!_infoCoinPrice.equals(_existingCoinPrice)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CoinPrice(io.taldano.marketkit.models.CoinPrice).
              | Expected:
              |""".trimMargin() + _infoCoinPrice + """
              |
              | Found:
              |""".trimMargin() + _existingCoinPrice)
        }
        val _columnsCoinHistoricalPrice: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCoinHistoricalPrice.put("coinUid", TableInfo.Column("coinUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoinHistoricalPrice.put("currencyCode", TableInfo.Column("currencyCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCoinHistoricalPrice.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 3 puts timestamp third in the key, matching PRIMARY KEY(coinUid, currencyCode,
        // timestamp).
        _columnsCoinHistoricalPrice.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCoinHistoricalPrice: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCoinHistoricalPrice: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCoinHistoricalPrice: TableInfo = TableInfo("CoinHistoricalPrice", _columnsCoinHistoricalPrice, _foreignKeysCoinHistoricalPrice, _indicesCoinHistoricalPrice)
        val _existingCoinHistoricalPrice: TableInfo = read(connection, "CoinHistoricalPrice")
        if (!_infoCoinHistoricalPrice.equals(_existingCoinHistoricalPrice)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CoinHistoricalPrice(io.taldano.marketkit.models.CoinHistoricalPrice).
              | Expected:
              |""".trimMargin() + _infoCoinHistoricalPrice + """
              |
              | Found:
              |""".trimMargin() + _existingCoinHistoricalPrice)
        }
        val _columnsGlobalMarketInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // currencyCode and timePeriod get positions 1 and 2, the two-column key of
        // GlobalMarketInfo.
        _columnsGlobalMarketInfo.put("currencyCode", TableInfo.Column("currencyCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalMarketInfo.put("timePeriod", TableInfo.Column("timePeriod", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalMarketInfo.put("points", TableInfo.Column("points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalMarketInfo.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGlobalMarketInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGlobalMarketInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGlobalMarketInfo: TableInfo = TableInfo("GlobalMarketInfo", _columnsGlobalMarketInfo, _foreignKeysGlobalMarketInfo, _indicesGlobalMarketInfo)
        val _existingGlobalMarketInfo: TableInfo = read(connection, "GlobalMarketInfo")
        if (!_infoGlobalMarketInfo.equals(_existingGlobalMarketInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |GlobalMarketInfo(io.taldano.marketkit.models.GlobalMarketInfo).
              | Expected:
              |""".trimMargin() + _infoGlobalMarketInfo + """
              |
              | Found:
              |""".trimMargin() + _existingGlobalMarketInfo)
        }
        val _columnsSyncerState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // key is the sole primary-key column, so it gets position 1.
        _columnsSyncerState.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncerState.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncerState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncerState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSyncerState: TableInfo = TableInfo("SyncerState", _columnsSyncerState, _foreignKeysSyncerState, _indicesSyncerState)
        val _existingSyncerState: TableInfo = read(connection, "SyncerState")
        if (!_infoSyncerState.equals(_existingSyncerState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SyncerState(io.taldano.marketkit.models.SyncerState).
              | Expected:
              |""".trimMargin() + _infoSyncerState + """
              |
              | Found:
              |""".trimMargin() + _existingSyncerState)
        }
        // Reached only when all seven tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no FTS shadow tables and no views feed the tracker.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Writes to any of these seven tables notify observers of that table; a table left off this
    // list would never trigger refreshes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Coin", "BlockchainEntity",
        "TokenEntity", "CoinPrice", "CoinHistoricalPrice", "GlobalMarketInfo", "SyncerState")
  }

  /**
   * true says the schema has foreign keys, which TokenEntity has, so Room accounts for rows that
   * reference each other while it empties every listed table.
   */
  public override fun clearAllTables() {
    super.performClear(true, "Coin", "BlockchainEntity", "TokenEntity", "CoinPrice",
        "CoinHistoricalPrice", "GlobalMarketInfo", "SyncerState")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation says it needs, so Room can
   * check that each one was supplied when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CoinDao::class, CoinDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CoinPriceDao::class, CoinPriceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CoinHistoricalPriceDao::class,
        CoinHistoricalPriceDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GlobalMarketInfoDao::class, GlobalMarketInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SyncerStateDao::class, SyncerStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BlockchainEntityDao::class, BlockchainEntityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TokenEntityDao::class, TokenEntityDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no auto-migration spec classes are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migrations exist; moving an older file to version 29
   * relies on whatever migrations or fallback Room is configured with.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // A new empty list is built on each call.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the one DAO instance its lazy field builds on first access.
   */
  public override fun coinDao(): CoinDao = _coinDao.value

  public override fun coinPriceDao(): CoinPriceDao = _coinPriceDao.value

  public override fun coinHistoricalPriceDao(): CoinHistoricalPriceDao = _coinHistoricalPriceDao.value

  public override fun globalMarketInfoDao(): GlobalMarketInfoDao = _globalMarketInfoDao.value

  public override fun syncerStateDao(): SyncerStateDao = _syncerStateDao.value

  public override fun blockchainEntityDao(): BlockchainEntityDao = _blockchainEntityDao.value

  public override fun tokenEntityDao(): TokenEntityDao = _tokenEntityDao.value
}
