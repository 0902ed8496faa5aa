/*
 * Implements the app's Room database: it holds the SQL for 35 tables, checks that a stored file
 * matches that schema, and hands out 30 DAO objects bound to this database. Room gets a delegate
 * from createOpenDelegate and drives it: createAllTables on a fresh file, dropAllTables on
 * destructive recreation, onOpen to turn on foreign keys and start change tracking, and
 * onValidateSchema to compare each expected table with the file. The same table list also feeds
 * createInvalidationTracker and clearAllTables. Adding, renaming or reshaping a table therefore
 * means editing every one of these places together. DAO objects are built lazily on first request
 * and reused for the life of the database object.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import io.taldano.bankwallet.modules.chart.ChartIndicatorSettingsDao
import io.taldano.bankwallet.modules.chart.ChartIndicatorSettingsDao_Impl
import io.taldano.bankwallet.modules.pin.core.PinDao
import io.taldano.bankwallet.modules.pin.core.PinDao_Impl
import io.taldano.bankwallet.modules.profeatures.storage.ProFeaturesDao
import io.taldano.bankwallet.modules.profeatures.storage.ProFeaturesDao_Impl
import io.taldano.bankwallet.modules.walletconnect.storage.WCSessionDao
import io.taldano.bankwallet.modules.walletconnect.storage.WCSessionDao_Impl

import kotlin.reflect.KClass

/**
 * The class implements the abstract AppDatabase. The suppressions apply to the whole class body
 * and only silence unchecked-cast and deprecation warnings; they change no behavior.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO field follows one pattern: a Kotlin lazy that builds the DAO implementation around
   * this database on first access and returns that same object afterwards. The default lazy mode
   * is synchronized, so two threads asking for one DAO at the same moment still share a single
   * instance. No DAO is constructed when the database object is created; the cost comes only when
   * a getter at the bottom of the class is first called.
   */
  private val _chartIndicatorSettingsDao: Lazy<ChartIndicatorSettingsDao> = lazy {
    ChartIndicatorSettingsDao_Impl(this)
  }

  /**
   * Exposed through walletsDao(), not through a getter named after the field. The
   * EnabledWalletsCacheDao below, by contrast, has its own enabledWalletsCacheDao() getter.
   */
  private val _enabledWalletsDao: Lazy<EnabledWalletsDao> = lazy {
    EnabledWalletsDao_Impl(this)
  }

  private val _enabledWalletsCacheDao: Lazy<EnabledWalletsCacheDao> = lazy {
    EnabledWalletsCacheDao_Impl(this)
  }

  /**
   * AccountsDao has no import, like every DAO type used here except ChartIndicatorSettingsDao,
   * WCSessionDao, ProFeaturesDao and PinDao. Those four come from the module packages imported at
   * the top, so the rest must be declared in this class's own package.
   */
  private val _accountsDao: Lazy<AccountsDao> = lazy {
    AccountsDao_Impl(this)
  }

  private val _blockchainSettingDao: Lazy<BlockchainSettingDao> = lazy {
    BlockchainSettingDao_Impl(this)
  }

  private val _evmSyncSourceDao: Lazy<EvmSyncSourceDao> = lazy {
    EvmSyncSourceDao_Impl(this)
  }

  private val _restoreSettingDao: Lazy<RestoreSettingDao> = lazy {
    RestoreSettingDao_Impl(this)
  }

  private val _logsDao: Lazy<LogsDao> = lazy {
    LogsDao_Impl(this)
  }

  private val _marketFavoritesDao: Lazy<MarketFavoritesDao> = lazy {
    MarketFavoritesDao_Impl(this)
  }

  /**
   * Returned by wcSessionDao(). The field keeps the capital C of the WCSessionDao type, while the
   * getter uses lower case.
   */
  private val _wCSessionDao: Lazy<WCSessionDao> = lazy {
    WCSessionDao_Impl(this)
  }

  private val _nftDao: Lazy<NftDao> = lazy {
    NftDao_Impl(this)
  }

  private val _proFeaturesDao: Lazy<ProFeaturesDao> = lazy {
    ProFeaturesDao_Impl(this)
  }

  private val _evmAddressLabelDao: Lazy<EvmAddressLabelDao> = lazy {
    EvmAddressLabelDao_Impl(this)
  }

  private val _evmMethodLabelDao: Lazy<EvmMethodLabelDao> = lazy {
    EvmMethodLabelDao_Impl(this)
  }

  private val _syncerStateDao: Lazy<SyncerStateDao> = lazy {
    SyncerStateDao_Impl(this)
  }

  private val _tokenAutoEnabledBlockchainDao: Lazy<TokenAutoEnabledBlockchainDao> = lazy {
    TokenAutoEnabledBlockchainDao_Impl(this)
  }

  private val _pinDao: Lazy<PinDao> = lazy {
    PinDao_Impl(this)
  }

  private val _statsDao: Lazy<StatsDao> = lazy {
    StatsDao_Impl(this)
  }

  private val _scannedTransactionDao: Lazy<ScannedTransactionDao> = lazy {
    ScannedTransactionDao_Impl(this)
  }

  private val _recentAddressDao: Lazy<RecentAddressDao> = lazy {
    RecentAddressDao_Impl(this)
  }

  private val _moneroNodeDao: Lazy<MoneroNodeDao> = lazy {
    MoneroNodeDao_Impl(this)
  }

  private val _swapProviderAssetDao: Lazy<SwapProviderAssetDao> = lazy {
    SwapProviderAssetDao_Impl(this)
  }

  /**
   * Served by vpnServerDao(), whose name drops the Info part of the VpnServerInfoDao type.
   */
  private val _vpnServerInfoDao: Lazy<VpnServerInfoDao> = lazy {
    VpnServerInfoDao_Impl(this)
  }

  private val _proposalStateDao: Lazy<ProposalStateDao> = lazy {
    ProposalStateDao_Impl(this)
  }

  private val _redeemDao: Lazy<RedeemDao> = lazy {
    RedeemDao_Impl(this)
  }

  private val _customTokenDao: Lazy<CustomTokenDao> = lazy {
    CustomTokenDao_Impl(this)
  }

  private val _lockRecordDao: Lazy<LockRecordDao> = lazy {
    LockRecordDao_Impl(this)
  }

  private val _proposalRecordDao: Lazy<ProposalRecordDao> = lazy {
    ProposalRecordDao_Impl(this)
  }

  /**
   * Served by src20RecordDao(). The field follows the SRC20LockRecordDao type name, while the
   * getter uses a shorter one.
   */
  private val _sRC20LockRecordDao: Lazy<SRC20LockRecordDao> = lazy {
    SRC20LockRecordDao_Impl(this)
  }

  /**
   * This is the last of the 30 DAO fields. getRequiredTypeConverterClasses lists the same 30 DAO
   * types, so a new DAO needs a field here, an entry there and a getter at the bottom.
   */
  private val _nodeInfoDao: Lazy<NodeInfoDao> = lazy {
    NodeInfoDao_Impl(this)
  }

  /**
   * Room calls this to get the object that creates, drops, opens and validates this schema. A
   * fresh delegate is built on each call and keeps no state beyond its three constructor values.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The constructor values are the schema version, 74, and two identity hashes. Room compares 74
    // with the version stored in the file to choose between creating, migrating or simply opening.
    // The first hash is written into room_master_table by createAllTables and checked against the
    // stored row on later opens. The second is accepted as an alternative stored value.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(74,
        "5fcb5a3b422f2e970ed398e4f1b7cc62", "1ded604e37d01dca373c35e08c0d1899") {
      // Runs when Room opens a file that has no tables yet, and again after dropAllTables during
      // destructive recreation. IF NOT EXISTS turns each statement into a no-op for a table or
      // index already present. Tables that reference AccountRecord are created before
      // AccountRecord itself. SQLite accepts this because a foreign key's parent table is looked
      // up only when rows are written, not when the child table is created.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The key is the pair (tokenQueryId, accountId), so one account holds each token at most
        // once. Deleting an AccountRecord deletes its wallets, and changing its id rewrites
        // accountId here. DEFERRABLE INITIALLY DEFERRED postpones the parent check to commit. A
        // transaction may therefore insert a wallet before its account, provided the account
        // exists when the transaction ends. walletOrder and the coin columns are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EnabledWallet` (`tokenQueryId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `walletOrder` INTEGER, `coinName` TEXT, `coinCode` TEXT, `coinDecimals` INTEGER, `coinImage` TEXT, PRIMARY KEY(`tokenQueryId`, `accountId`), FOREIGN KEY(`accountId`) REFERENCES `AccountRecord`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // SQLite does not index a foreign key's child column on its own. This index lets cascades
        // from AccountRecord, and lookups by accountId, find one account's wallets without
        // scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_EnabledWallet_accountId` ON `EnabledWallet` (`accountId`)")
        // Uses the same key pair and the same cascading link to AccountRecord as EnabledWallet,
        // but has no link to EnabledWallet itself. Removing a wallet row leaves its cache row in
        // place, while deleting the account removes both.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EnabledWalletCache` (`tokenQueryId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `balanceData` TEXT, PRIMARY KEY(`tokenQueryId`, `accountId`), FOREIGN KEY(`accountId`) REFERENCES `AccountRecord`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // Parent of EnabledWallet, EnabledWalletCache, NftCollectionRecord and NftAssetRecord
        // through its text id. Flags such as isBackedUp, isSafe3Wallet and deleted are INTEGER NOT
        // NULL, which Room fills with 0 or 1 for booleans. words, passphrase and key are the only
        // nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AccountRecord` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `origin` TEXT NOT NULL, `isBackedUp` INTEGER NOT NULL, `isFileBackedUp` INTEGER NOT NULL, `words` TEXT, `passphrase` TEXT, `key` TEXT, `level` INTEGER NOT NULL, `isAnBaoWallet` INTEGER NOT NULL, `isSafe3Wallet` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Holds one value per (blockchainUid, key) pair. value is NOT NULL, so a setting cannot be
        // stored as null; the only empty state is a missing row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BlockchainSettingRecord` (`blockchainUid` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`blockchainUid`, `key`))")
        // The same url may appear under several blockchainTypeUid values, because only the pair
        // has to be unique. auth is optional.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EvmSyncSourceRecord` (`blockchainTypeUid` TEXT NOT NULL, `url` TEXT NOT NULL, `auth` TEXT, PRIMARY KEY(`blockchainTypeUid`, `url`))")
        // Declaring id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so inserting
        // null lets SQLite assign the next id. AUTOINCREMENT keeps ids from being reused even
        // after the highest row is deleted, at the cost of a row in sqlite_sequence. Because NOT
        // NULL is absent, the column counts as nullable, which is why the validation below expects
        // notNull false for it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LogEntry` (`date` INTEGER NOT NULL, `level` INTEGER NOT NULL, `actionId` TEXT NOT NULL, `message` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        // Holds only coinUid, so a coin is a favorite exactly when its row exists, and the same
        // coin cannot be added twice.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteCoin` (`coinUid` TEXT NOT NULL, PRIMARY KEY(`coinUid`))")
        // Keyed by (accountId, topic) and, unlike the wallet tables, declares no foreign key.
        // Deleting an account therefore does not remove these rows at the SQL level.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WalletConnectV2Session` (`accountId` TEXT NOT NULL, `topic` TEXT NOT NULL, PRIMARY KEY(`accountId`, `topic`))")
        // The three-part key (accountId, blockchainTypeUid, key) gives each account one value per
        // setting per blockchain type. The table has no link to AccountRecord.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RestoreSettingRecord` (`accountId` TEXT NOT NULL, `blockchainTypeUid` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`accountId`, `blockchainTypeUid`, `key`))")
        // level is the whole key, so there is at most one active account per level. accountId is
        // plain TEXT with no foreign key to AccountRecord.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ActiveAccount` (`level` INTEGER NOT NULL, `accountId` TEXT NOT NULL, PRIMARY KEY(`level`))")
        // Deleting an account cascades here, but ON UPDATE NO ACTION treats an id change
        // differently. If collection rows still point at an account whose id changes, the deferred
        // check runs at commit and that transaction fails. EnabledWallet rows would instead follow
        // the new id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NftCollectionRecord` (`blockchainType` TEXT NOT NULL, `accountId` TEXT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT, `averagePrice7d_tokenQueryId` TEXT, `averagePrice7d_value` TEXT, `averagePrice30d_tokenQueryId` TEXT, `averagePrice30d_value` TEXT, PRIMARY KEY(`blockchainType`, `accountId`, `uid`), FOREIGN KEY(`accountId`) REFERENCES `AccountRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // Follows the same account link rules as NftCollectionRecord. collectionUid is stored but
        // is not a foreign key, so an asset row may exist with no matching collection row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NftAssetRecord` (`blockchainType` TEXT NOT NULL, `accountId` TEXT NOT NULL, `nftUid` TEXT NOT NULL, `collectionUid` TEXT NOT NULL, `name` TEXT, `imagePreviewUrl` TEXT, `onSale` INTEGER NOT NULL, `lastSale_tokenQueryId` TEXT, `lastSale_value` TEXT, PRIMARY KEY(`blockchainType`, `accountId`, `nftUid`), FOREIGN KEY(`accountId`) REFERENCES `AccountRecord`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // Holds one lastSyncTimestamp per (blockchainType, accountId) pair. It has no foreign key,
        // so its rows outlive account deletion at the SQL level.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NftMetadataSyncRecord` (`blockchainType` TEXT NOT NULL, `accountId` TEXT NOT NULL, `lastSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`blockchainType`, `accountId`))")
        // Keyed by nftUid alone, so a single brief record per nftUid is shared across all accounts
        // and blockchains.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NftAssetBriefMetadataRecord` (`nftUid` TEXT NOT NULL, `providerCollectionUid` TEXT NOT NULL, `name` TEXT, `imageUrl` TEXT, `previewImageUrl` TEXT, PRIMARY KEY(`nftUid`))")
        // One row per (nftName, accountId) pair. address and key are NOT NULL and sit outside the
        // key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProFeaturesSessionKey` (`nftName` TEXT NOT NULL, `accountId` TEXT NOT NULL, `address` TEXT NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`nftName`, `accountId`))")
        // Keys here use SQLite's default BINARY collation, so addresses differing only in letter
        // case, such as ABC and abc, become separate rows. ScannedTransaction.address below
        // compares differently.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EvmAddressLabel` (`address` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`address`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `EvmMethodLabel` (`methodId` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`methodId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SyncerState` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // Keyed by address alone, so two servers at one address with different ports or protocols
        // cannot both be stored. Every column is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VpnServerInfo` (`address` TEXT NOT NULL, `port` INTEGER NOT NULL, `clientId` TEXT NOT NULL, `alterId` TEXT NOT NULL, `protocol` TEXT NOT NULL, `camouflageType` TEXT NOT NULL, `type` TEXT NOT NULL, `securitys` TEXT NOT NULL, PRIMARY KEY(`address`))")
        // The table has only key columns; the presence of an (accountId, blockchainType) row is
        // the whole record.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TokenAutoEnabledBlockchain` (`accountId` TEXT NOT NULL, `blockchainType` TEXT NOT NULL, PRIMARY KEY(`accountId`, `blockchainType`))")
        // index is an SQL keyword, and the backticks around every name are what allow a column
        // with that name. enabled is a NOT NULL INTEGER flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ChartIndicatorSetting` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `index` INTEGER NOT NULL, `extraData` TEXT NOT NULL, `defaultData` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Holds one passcode per level. passcode may be null while the row for that level still
        // exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Pin` (`level` INTEGER NOT NULL, `passcode` TEXT, PRIMARY KEY(`level`))")
        // Like LogEntry, id is an autoincrementing rowid alias. Here it is also declared NOT NULL,
        // so validation expects notNull true, which is the one difference between the two id
        // columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StatRecord` (`json` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Rows are keyed by the raw transactionHash bytes, so one hash cannot be stored twice,
        // even under two blockchainType values. address uses COLLATE NOCASE, so equality tests and
        // ordering on it ignore ASCII letter case; ABC and abc compare equal.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ScannedTransaction` (`transactionHash` BLOB NOT NULL, `spamScore` INTEGER NOT NULL, `blockchainType` TEXT NOT NULL, `address` TEXT COLLATE NOCASE, PRIMARY KEY(`transactionHash`))")
        // The composite index on (address, spamScore) lets queries that fix address and then
        // filter or sort by spamScore be answered from the index. The address part follows the
        // column's NOCASE collation.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ScannedTransaction_address_spamScore` ON `ScannedTransaction` (`address`, `spamScore`)")
        // Stores one lastSyncedTransactionId, as TEXT NOT NULL, per (blockchainType, accountId)
        // pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SpamScanState` (`blockchainType` TEXT NOT NULL, `accountId` TEXT NOT NULL, `lastSyncedTransactionId` TEXT NOT NULL, PRIMARY KEY(`blockchainType`, `accountId`))")
        // Holds at most one address per (accountId, blockchainType) pair. A second address for the
        // same pair conflicts with the existing row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentAddress` (`accountId` TEXT NOT NULL, `blockchainType` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`accountId`, `blockchainType`))")
        // Keyed by url. username and password are optional, and trusted is a NOT NULL INTEGER
        // flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MoneroNodeRecord` (`url` TEXT NOT NULL, `username` TEXT, `password` TEXT, `trusted` INTEGER NOT NULL, PRIMARY KEY(`url`))")
        // Holds one data value and one timestamp per (providerId, tokenQueryId) pair. Both are NOT
        // NULL, with data as TEXT and timestamp as INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SwapProviderAssetRecord` (`providerId` TEXT NOT NULL, `tokenQueryId` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`providerId`, `tokenQueryId`))")
        // proposalId is declared first, but the key lists address first. address therefore takes
        // key position 1 and proposalId position 2, and the validation below must use that order.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProposalState` (`proposalId` INTEGER NOT NULL, `address` TEXT NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`address`, `proposalId`))")
        // Holds one row per address with four NOT NULL INTEGER flags. No other key exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Redeem` (`address` TEXT NOT NULL, `existAvailable` INTEGER NOT NULL, `existLocked` INTEGER NOT NULL, `existMasterNode` INTEGER NOT NULL, `success` INTEGER NOT NULL, PRIMARY KEY(`address`))")
        // decimals is TEXT, not INTEGER, so any numeric use has to parse it. version is the only
        // nullable column, and address is the whole key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CustomToken` (`address` TEXT NOT NULL, `symbol` TEXT NOT NULL, `creator` TEXT NOT NULL, `chainId` TEXT NOT NULL, `decimals` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `logoURI` TEXT NOT NULL, `version` TEXT, PRIMARY KEY(`address`))")
        // The key is (id, contact), so the same id may appear once for each contact value.
        // unlockHeight, releaseHeight, address, address2 and frozenAddr may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LockRecordInfo` (`id` INTEGER NOT NULL, `unlockHeight` INTEGER, `releaseHeight` INTEGER, `value` TEXT NOT NULL, `address` TEXT, `address2` TEXT, `frozenAddr` TEXT, `contact` TEXT NOT NULL, `creator` TEXT NOT NULL, `type` INTEGER NOT NULL, `withEnable` INTEGER NOT NULL, PRIMARY KEY(`id`, `contact`))")
        // payAmount is TEXT, while payTimes, startPayTime and endPayTime are INTEGER. createHeight
        // and updateHeight are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ProposalRecordInfo` (`id` INTEGER NOT NULL, `creator` TEXT NOT NULL, `title` TEXT NOT NULL, `payAmount` TEXT NOT NULL, `payTimes` INTEGER NOT NULL, `startPayTime` INTEGER NOT NULL, `endPayTime` INTEGER NOT NULL, `description` TEXT NOT NULL, `state` INTEGER NOT NULL, `createHeight` INTEGER, `updateHeight` INTEGER, `newProposal` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The key is (id, contract), with id stored as TEXT. amount is TEXT, while lockDay and
        // both heights are INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SRC20LockedInfo` (`id` TEXT NOT NULL, `address` TEXT NOT NULL, `amount` TEXT NOT NULL, `lockDay` INTEGER NOT NULL, `startHeight` INTEGER NOT NULL, `unlockHeight` INTEGER NOT NULL, `contract` TEXT NOT NULL, PRIMARY KEY(`id`, `contract`))")
        // All 20 columns are NOT NULL. totalVoteNum, totalAmount, allVoteNum and availableLimit
        // are TEXT, so ORDER BY on them in SQL compares strings: '9' sorts after '10'. Numeric
        // order needs a cast in the query or handling in code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NodeInfo` (`id` INTEGER NOT NULL, `addr` TEXT NOT NULL, `creator` TEXT NOT NULL, `enode` TEXT NOT NULL, `description` TEXT NOT NULL, `isOfficial` INTEGER NOT NULL, `state` TEXT NOT NULL, `founders` TEXT NOT NULL, `incentivePlan` TEXT NOT NULL, `lastRewardHeight` INTEGER NOT NULL, `createHeight` INTEGER NOT NULL, `updateHeight` INTEGER NOT NULL, `name` TEXT NOT NULL, `isEdit` INTEGER NOT NULL, `totalVoteNum` TEXT NOT NULL, `totalAmount` TEXT NOT NULL, `allVoteNum` TEXT NOT NULL, `availableLimit` TEXT NOT NULL, `type` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table keeps the identity hash. On later opens Room reads the stored hash and
        // compares it with the one given to the delegate; a mismatch signals that the entity
        // definitions changed without a version change.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE lets this statement run again after destructive recreation without a
        // duplicate-key error. The hash literal has to equal the first hash passed to the
        // constructor above, or the next open reports a mismatch.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fcb5a3b422f2e970ed398e4f1b7cc62')")
      }

      // Used for destructive recreation, followed by createAllTables. It drops the 35 entity
      // tables but leaves room_master_table, whose row createAllTables then overwrites. IF EXISTS
      // makes each statement a no-op on a file where that table was never created.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `EnabledWallet`")
        connection.execSQL("DROP TABLE IF EXISTS `EnabledWalletCache`")
        connection.execSQL("DROP TABLE IF EXISTS `AccountRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `BlockchainSettingRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `EvmSyncSourceRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `LogEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `FavoriteCoin`")
        connection.execSQL("DROP TABLE IF EXISTS `WalletConnectV2Session`")
        connection.execSQL("DROP TABLE IF EXISTS `RestoreSettingRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `ActiveAccount`")
        connection.execSQL("DROP TABLE IF EXISTS `NftCollectionRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `NftAssetRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `NftMetadataSyncRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `NftAssetBriefMetadataRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `ProFeaturesSessionKey`")
        connection.execSQL("DROP TABLE IF EXISTS `EvmAddressLabel`")
        connection.execSQL("DROP TABLE IF EXISTS `EvmMethodLabel`")
        connection.execSQL("DROP TABLE IF EXISTS `SyncerState`")
        connection.execSQL("DROP TABLE IF EXISTS `VpnServerInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `TokenAutoEnabledBlockchain`")
        connection.execSQL("DROP TABLE IF EXISTS `ChartIndicatorSetting`")
        connection.execSQL("DROP TABLE IF EXISTS `Pin`")
        connection.execSQL("DROP TABLE IF EXISTS `StatRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `ScannedTransaction`")
        connection.execSQL("DROP TABLE IF EXISTS `SpamScanState`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentAddress`")
        connection.execSQL("DROP TABLE IF EXISTS `MoneroNodeRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `SwapProviderAssetRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `ProposalState`")
        connection.execSQL("DROP TABLE IF EXISTS `Redeem`")
        connection.execSQL("DROP TABLE IF EXISTS `CustomToken`")
        connection.execSQL("DROP TABLE IF EXISTS `LockRecordInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `ProposalRecordInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `SRC20LockedInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `NodeInfo`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Prepares the invalidation tracker on this connection, after foreign keys are on, so
        // observers of the 35 tracked tables learn about writes made through it.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the triggers Room keeps for full-text-search tables before migrations run. The
        // shadow table map in createInvalidationTracker is empty, so no full-text tables are
        // declared in this schema.
        dropFtsSyncTriggers(connection)
      }

      // Left empty, so no rows are seeded after createAllTables. A fresh database starts with
      // every entity table empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Left empty, so nothing extra runs after migrations; checking their outcome is left to
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Room calls this after migrations, and for files lacking room_master_table, to verify that
      // the file matches these entities. For each of the 35 tables it builds the expected
      // TableInfo from columns, foreign keys and indices, reads the live one, and compares the
      // two. The first table that differs ends the check with a failure message, so later tables
      // are not inspected.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each Column lists its name, declared SQL type, whether it is NOT NULL, its 1-based
        // position in the primary key (0 when outside it), a default value (none here), and its
        // origin. tokenQueryId gets position 1 and accountId position 2, matching PRIMARY
        // KEY(tokenQueryId, accountId). Swapping those numbers would fail against a table made by
        // createAllTables. The map is keyed by name, so the order of the put calls does not
        // matter.
        val _columnsEnabledWallet: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEnabledWallet.put("tokenQueryId", TableInfo.Column("tokenQueryId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnabledWallet.put("accountId", TableInfo.Column("accountId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnabledWallet.put("walletOrder", TableInfo.Column("walletOrder", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnabledWallet.put("coinName", TableInfo.Column("coinName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnabledWallet.put("coinCode", TableInfo.Column("coinCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEnabledWallet.put("coinDecimals", TableInfo.Column("coinDecimals", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnabledWallet.put("coinImage", TableInfo.Column("coinImage", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // ForeignKey arguments are, in order, the parent table, the ON DELETE action, the ON
        // UPDATE action, the child columns and the parent columns. Both actions here are CASCADE,
        // so their order only matters for the NFT tables below, where they differ.
        val _foreignKeysEnabledWallet: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysEnabledWallet.add(TableInfo.ForeignKey("AccountRecord", "CASCADE", "CASCADE",
            listOf("accountId"), listOf("id")))
        val _indicesEnabledWallet: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are the name, a unique flag (false here), the columns and their sort
        // orders. accountId is expected in ascending order, matching the CREATE INDEX statement.
        _indicesEnabledWallet.add(TableInfo.Index("index_EnabledWallet_accountId", false,
            listOf("accountId"), listOf("ASC")))
        val _infoEnabledWallet: TableInfo = TableInfo("EnabledWallet", _columnsEnabledWallet,
            _foreignKeysEnabledWallet, _indicesEnabledWallet)
        // read inspects the live table in the open file and returns its columns, foreign keys and
        // indices in the same TableInfo shape, so the two descriptions can be compared directly.
        val _existingEnabledWallet: TableInfo = read(connection, "EnabledWallet")
        // A difference in any column attribute, foreign key or index fails validation for the
        // whole database. Room then refuses to open the file rather than run queries against the
        // wrong shape.
        if (!_infoEnabledWallet.equals(_existingEnabledWallet)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions. trimMargin strips everything up to each leading bar, so the text reads
          // Expected: followed by the expected TableInfo and Found: followed by the live one.
          return RoomOpenDelegate.ValidationResult(false, """
              |EnabledWallet(io.taldano.bankwallet.entities.EnabledWallet).
              | Expected:
              |""".trimMargin() + _infoEnabledWallet + """
              |
              | Found:
              |""".trimMargin() + _existingEnabledWallet)
        }
        // EnabledWalletCache uses the same two key positions as EnabledWallet and the same
        // CASCADE/CASCADE foreign key. Its index set stays empty because no CREATE INDEX exists
        // for this table.
        val _columnsEnabledWalletCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEnabledWalletCache.put("tokenQueryId", TableInfo.Column("tokenQueryId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnabledWalletCache.put("accountId", TableInfo.Column("accountId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEnabledWalletCache.put("balanceData", TableInfo.Column("balanceData", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEnabledWalletCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysEnabledWalletCache.add(TableInfo.ForeignKey("AccountRecord", "CASCADE", "CASCADE",
            listOf("accountId"), listOf("id")))
        val _indicesEnabledWalletCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEnabledWalletCache: TableInfo = TableInfo("EnabledWalletCache",
            _columnsEnabledWalletCache, _foreignKeysEnabledWalletCache, _indicesEnabledWalletCache)
        val _existingEnabledWalletCache: TableInfo = read(connection, "EnabledWalletCache")
        if (!_infoEnabledWalletCache.equals(_existingEnabledWalletCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |EnabledWalletCache(io.taldano.bankwallet.entities.EnabledWalletCache).
              | Expected:
              |""".trimMargin() + _infoEnabledWalletCache + """
              |
              | Found:
              |""".trimMargin() + _existingEnabledWalletCache)
        }
        // All 13 columns are expected, with only id in the key. The foreign key and index sets are
        // empty because this table refers to nothing and declares no index, even though four other
        // tables point at it.
        val _columnsAccountRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAccountRecord.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("origin", TableInfo.Column("origin", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("isBackedUp", TableInfo.Column("isBackedUp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("isFileBackedUp", TableInfo.Column("isFileBackedUp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("words", TableInfo.Column("words", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("passphrase", TableInfo.Column("passphrase", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("key", TableInfo.Column("key", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("level", TableInfo.Column("level", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("isAnBaoWallet", TableInfo.Column("isAnBaoWallet", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("isSafe3Wallet", TableInfo.Column("isSafe3Wallet", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAccountRecord.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAccountRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAccountRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAccountRecord: TableInfo = TableInfo("AccountRecord", _columnsAccountRecord,
            _foreignKeysAccountRecord, _indicesAccountRecord)
        val _existingAccountRecord: TableInfo = read(connection, "AccountRecord")
        if (!_infoAccountRecord.equals(_existingAccountRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AccountRecord(io.taldano.bankwallet.core.storage.AccountRecord).
              | Expected:
              |""".trimMargin() + _infoAccountRecord + """
              |
              | Found:
              |""".trimMargin() + _existingAccountRecord)
        }
        // blockchainUid takes key position 1 and key takes position 2. value is NOT NULL but
        // outside the key, so its position is 0.
        val _columnsBlockchainSettingRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBlockchainSettingRecord.put("blockchainUid", TableInfo.Column("blockchainUid", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockchainSettingRecord.put("key", TableInfo.Column("key", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockchainSettingRecord.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBlockchainSettingRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBlockchainSettingRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBlockchainSettingRecord: TableInfo = TableInfo("BlockchainSettingRecord",
            _columnsBlockchainSettingRecord, _foreignKeysBlockchainSettingRecord,
            _indicesBlockchainSettingRecord)
        val _existingBlockchainSettingRecord: TableInfo = read(connection, "BlockchainSettingRecord")
        if (!_infoBlockchainSettingRecord.equals(_existingBlockchainSettingRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |BlockchainSettingRecord(io.taldano.bankwallet.entities.BlockchainSettingRecord).
              | Expected:
              |""".trimMargin() + _infoBlockchainSettingRecord + """
              |
              | Found:
              |""".trimMargin() + _existingBlockchainSettingRecord)
        }
        // auth is the only column expected to be nullable. A live table declaring it NOT NULL
        // would fail this check.
        val _columnsEvmSyncSourceRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEvmSyncSourceRecord.put("blockchainTypeUid", TableInfo.Column("blockchainTypeUid",
            "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvmSyncSourceRecord.put("url", TableInfo.Column("url", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEvmSyncSourceRecord.put("auth", TableInfo.Column("auth", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvmSyncSourceRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvmSyncSourceRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEvmSyncSourceRecord: TableInfo = TableInfo("EvmSyncSourceRecord",
            _columnsEvmSyncSourceRecord, _foreignKeysEvmSyncSourceRecord,
            _indicesEvmSyncSourceRecord)
        val _existingEvmSyncSourceRecord: TableInfo = read(connection, "EvmSyncSourceRecord")
        if (!_infoEvmSyncSourceRecord.equals(_existingEvmSyncSourceRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |EvmSyncSourceRecord(io.taldano.bankwallet.entities.EvmSyncSourceRecord).
              | Expected:
              |""".trimMargin() + _infoEvmSyncSourceRecord + """
              |
              | Found:
              |""".trimMargin() + _existingEvmSyncSourceRecord)
        }
        // id is expected as a nullable INTEGER at key position 1, matching its declaration without
        // NOT NULL. The other four columns are NOT NULL. Only names and attributes are compared,
        // so id being put last has no effect.
        val _columnsLogEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLogEntry.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntry.put("level", TableInfo.Column("level", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntry.put("actionId", TableInfo.Column("actionId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntry.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntry.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogEntry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLogEntry: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLogEntry: TableInfo = TableInfo("LogEntry", _columnsLogEntry, _foreignKeysLogEntry,
            _indicesLogEntry)
        val _existingLogEntry: TableInfo = read(connection, "LogEntry")
        if (!_infoLogEntry.equals(_existingLogEntry)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LogEntry(io.taldano.bankwallet.entities.LogEntry).
              | Expected:
              |""".trimMargin() + _infoLogEntry + """
              |
              | Found:
              |""".trimMargin() + _existingLogEntry)
        }
        // A single-column table: coinUid, TEXT NOT NULL, key position 1, with empty foreign key
        // and index sets.
        val _columnsFavoriteCoin: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteCoin.put("coinUid", TableInfo.Column("coinUid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteCoin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteCoin: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteCoin: TableInfo = TableInfo("FavoriteCoin", _columnsFavoriteCoin,
            _foreignKeysFavoriteCoin, _indicesFavoriteCoin)
        val _existingFavoriteCoin: TableInfo = read(connection, "FavoriteCoin")
        if (!_infoFavoriteCoin.equals(_existingFavoriteCoin)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |FavoriteCoin(io.taldano.bankwallet.core.storage.FavoriteCoin).
              | Expected:
              |""".trimMargin() + _infoFavoriteCoin + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteCoin)
        }
        // The empty foreign key set matches the CREATE statement, which declares no link to
        // AccountRecord. A link added there must also be added here, or validation fails.
        val _columnsWalletConnectV2Session: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWalletConnectV2Session.put("accountId", TableInfo.Column("accountId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletConnectV2Session.put("topic", TableInfo.Column("topic", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWalletConnectV2Session: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWalletConnectV2Session: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWalletConnectV2Session: TableInfo = TableInfo("WalletConnectV2Session",
            _columnsWalletConnectV2Session, _foreignKeysWalletConnectV2Session,
            _indicesWalletConnectV2Session)
        val _existingWalletConnectV2Session: TableInfo = read(connection, "WalletConnectV2Session")
        if (!_infoWalletConnectV2Session.equals(_existingWalletConnectV2Session)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |WalletConnectV2Session(io.taldano.bankwallet.modules.walletconnect.storage.WalletConnectV2Session).
              | Expected:
              |""".trimMargin() + _infoWalletConnectV2Session + """
              |
              | Found:
              |""".trimMargin() + _existingWalletConnectV2Session)
        }
        // Key positions 1, 2 and 3 follow the order inside PRIMARY KEY(accountId,
        // blockchainTypeUid, key). value sits outside the key.
        val _columnsRestoreSettingRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRestoreSettingRecord.put("accountId", TableInfo.Column("accountId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestoreSettingRecord.put("blockchainTypeUid", TableInfo.Column("blockchainTypeUid",
            "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestoreSettingRecord.put("key", TableInfo.Column("key", "TEXT", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRestoreSettingRecord.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRestoreSettingRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRestoreSettingRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRestoreSettingRecord: TableInfo = TableInfo("RestoreSettingRecord",
            _columnsRestoreSettingRecord, _foreignKeysRestoreSettingRecord,
            _indicesRestoreSettingRecord)
        val _existingRestoreSettingRecord: TableInfo = read(connection, "RestoreSettingRecord")
        if (!_infoRestoreSettingRecord.equals(_existingRestoreSettingRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RestoreSettingRecord(io.taldano.bankwallet.entities.RestoreSettingRecord).
              | Expected:
              |""".trimMargin() + _infoRestoreSettingRecord + """
              |
              | Found:
              |""".trimMargin() + _existingRestoreSettingRecord)
        }
        // level takes key position 1 and accountId position 0, so the expected key is level alone.
        val _columnsActiveAccount: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsActiveAccount.put("level", TableInfo.Column("level", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveAccount.put("accountId", TableInfo.Column("accountId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysActiveAccount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesActiveAccount: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoActiveAccount: TableInfo = TableInfo("ActiveAccount", _columnsActiveAccount,
            _foreignKeysActiveAccount, _indicesActiveAccount)
        val _existingActiveAccount: TableInfo = read(connection, "ActiveAccount")
        if (!_infoActiveAccount.equals(_existingActiveAccount)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ActiveAccount(io.taldano.bankwallet.entities.ActiveAccount).
              | Expected:
              |""".trimMargin() + _infoActiveAccount + """
              |
              | Found:
              |""".trimMargin() + _existingActiveAccount)
        }
        // The foreign key passes CASCADE as the delete action and NO ACTION as the update action,
        // matching ON UPDATE NO ACTION ON DELETE CASCADE in the SQL. Passing them the other way
        // round would report a mismatch. All four averagePrice columns are nullable.
        val _columnsNftCollectionRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNftCollectionRecord.put("blockchainType", TableInfo.Column("blockchainType", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftCollectionRecord.put("accountId", TableInfo.Column("accountId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftCollectionRecord.put("uid", TableInfo.Column("uid", "TEXT", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftCollectionRecord.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftCollectionRecord.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftCollectionRecord.put("averagePrice7d_tokenQueryId",
            TableInfo.Column("averagePrice7d_tokenQueryId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftCollectionRecord.put("averagePrice7d_value",
            TableInfo.Column("averagePrice7d_value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftCollectionRecord.put("averagePrice30d_tokenQueryId",
            TableInfo.Column("averagePrice30d_tokenQueryId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftCollectionRecord.put("averagePrice30d_value",
            TableInfo.Column("averagePrice30d_value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNftCollectionRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysNftCollectionRecord.add(TableInfo.ForeignKey("AccountRecord", "CASCADE",
            "NO ACTION", listOf("accountId"), listOf("id")))
        val _indicesNftCollectionRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNftCollectionRecord: TableInfo = TableInfo("NftCollectionRecord",
            _columnsNftCollectionRecord, _foreignKeysNftCollectionRecord,
            _indicesNftCollectionRecord)
        val _existingNftCollectionRecord: TableInfo = read(connection, "NftCollectionRecord")
        if (!_infoNftCollectionRecord.equals(_existingNftCollectionRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |NftCollectionRecord(io.taldano.bankwallet.entities.nft.NftCollectionRecord).
              | Expected:
              |""".trimMargin() + _infoNftCollectionRecord + """
              |
              | Found:
              |""".trimMargin() + _existingNftCollectionRecord)
        }
        // Expects the same account foreign key as the collection table. onSale is the only NOT
        // NULL INTEGER, and both lastSale columns are nullable.
        val _columnsNftAssetRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNftAssetRecord.put("blockchainType", TableInfo.Column("blockchainType", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetRecord.put("accountId", TableInfo.Column("accountId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetRecord.put("nftUid", TableInfo.Column("nftUid", "TEXT", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetRecord.put("collectionUid", TableInfo.Column("collectionUid", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetRecord.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetRecord.put("imagePreviewUrl", TableInfo.Column("imagePreviewUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetRecord.put("onSale", TableInfo.Column("onSale", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetRecord.put("lastSale_tokenQueryId",
            TableInfo.Column("lastSale_tokenQueryId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetRecord.put("lastSale_value", TableInfo.Column("lastSale_value", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNftAssetRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysNftAssetRecord.add(TableInfo.ForeignKey("AccountRecord", "CASCADE", "NO ACTION",
            listOf("accountId"), listOf("id")))
        val _indicesNftAssetRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNftAssetRecord: TableInfo = TableInfo("NftAssetRecord", _columnsNftAssetRecord,
            _foreignKeysNftAssetRecord, _indicesNftAssetRecord)
        val _existingNftAssetRecord: TableInfo = read(connection, "NftAssetRecord")
        if (!_infoNftAssetRecord.equals(_existingNftAssetRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |NftAssetRecord(io.taldano.bankwallet.entities.nft.NftAssetRecord).
              | Expected:
              |""".trimMargin() + _infoNftAssetRecord + """
              |
              | Found:
              |""".trimMargin() + _existingNftAssetRecord)
        }
        // lastSyncTimestamp is INTEGER NOT NULL and sits outside the two-column key.
        val _columnsNftMetadataSyncRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNftMetadataSyncRecord.put("blockchainType", TableInfo.Column("blockchainType", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftMetadataSyncRecord.put("accountId", TableInfo.Column("accountId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftMetadataSyncRecord.put("lastSyncTimestamp",
            TableInfo.Column("lastSyncTimestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNftMetadataSyncRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNftMetadataSyncRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNftMetadataSyncRecord: TableInfo = TableInfo("NftMetadataSyncRecord",
            _columnsNftMetadataSyncRecord, _foreignKeysNftMetadataSyncRecord,
            _indicesNftMetadataSyncRecord)
        val _existingNftMetadataSyncRecord: TableInfo = read(connection, "NftMetadataSyncRecord")
        if (!_infoNftMetadataSyncRecord.equals(_existingNftMetadataSyncRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |NftMetadataSyncRecord(io.taldano.bankwallet.entities.nft.NftMetadataSyncRecord).
              | Expected:
              |""".trimMargin() + _infoNftMetadataSyncRecord + """
              |
              | Found:
              |""".trimMargin() + _existingNftMetadataSyncRecord)
        }
        // Only nftUid and providerCollectionUid are NOT NULL. name, imageUrl and previewImageUrl
        // are expected to be nullable.
        val _columnsNftAssetBriefMetadataRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNftAssetBriefMetadataRecord.put("nftUid", TableInfo.Column("nftUid", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetBriefMetadataRecord.put("providerCollectionUid",
            TableInfo.Column("providerCollectionUid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetBriefMetadataRecord.put("name", TableInfo.Column("name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetBriefMetadataRecord.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNftAssetBriefMetadataRecord.put("previewImageUrl",
            TableInfo.Column("previewImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNftAssetBriefMetadataRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNftAssetBriefMetadataRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNftAssetBriefMetadataRecord: TableInfo = TableInfo("NftAssetBriefMetadataRecord",
            _columnsNftAssetBriefMetadataRecord, _foreignKeysNftAssetBriefMetadataRecord,
            _indicesNftAssetBriefMetadataRecord)
        val _existingNftAssetBriefMetadataRecord: TableInfo = read(connection,
            "NftAssetBriefMetadataRecord")
        if (!_infoNftAssetBriefMetadataRecord.equals(_existingNftAssetBriefMetadataRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |NftAssetBriefMetadataRecord(io.taldano.bankwallet.entities.nft.NftAssetBriefMetadataRecord).
              | Expected:
              |""".trimMargin() + _infoNftAssetBriefMetadataRecord + """
              |
              | Found:
              |""".trimMargin() + _existingNftAssetBriefMetadataRecord)
        }
        // nftName takes key position 1 and accountId position 2. address and key are NOT NULL and
        // outside the key.
        val _columnsProFeaturesSessionKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProFeaturesSessionKey.put("nftName", TableInfo.Column("nftName", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProFeaturesSessionKey.put("accountId", TableInfo.Column("accountId", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProFeaturesSessionKey.put("address", TableInfo.Column("address", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProFeaturesSessionKey.put("key", TableInfo.Column("key", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProFeaturesSessionKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProFeaturesSessionKey: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProFeaturesSessionKey: TableInfo = TableInfo("ProFeaturesSessionKey",
            _columnsProFeaturesSessionKey, _foreignKeysProFeaturesSessionKey,
            _indicesProFeaturesSessionKey)
        val _existingProFeaturesSessionKey: TableInfo = read(connection, "ProFeaturesSessionKey")
        if (!_infoProFeaturesSessionKey.equals(_existingProFeaturesSessionKey)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ProFeaturesSessionKey(io.taldano.bankwallet.modules.profeatures.storage.ProFeaturesSessionKey).
              | Expected:
              |""".trimMargin() + _infoProFeaturesSessionKey + """
              |
              | Found:
              |""".trimMargin() + _existingProFeaturesSessionKey)
        }
        // address is the whole key, and label is NOT NULL.
        val _columnsEvmAddressLabel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEvmAddressLabel.put("address", TableInfo.Column("address", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEvmAddressLabel.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvmAddressLabel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvmAddressLabel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEvmAddressLabel: TableInfo = TableInfo("EvmAddressLabel", _columnsEvmAddressLabel,
            _foreignKeysEvmAddressLabel, _indicesEvmAddressLabel)
        val _existingEvmAddressLabel: TableInfo = read(connection, "EvmAddressLabel")
        if (!_infoEvmAddressLabel.equals(_existingEvmAddressLabel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |EvmAddressLabel(io.taldano.bankwallet.entities.EvmAddressLabel).
              | Expected:
              |""".trimMargin() + _infoEvmAddressLabel + """
              |
              | Found:
              |""".trimMargin() + _existingEvmAddressLabel)
        }
        // methodId is the whole key, and label is NOT NULL.
        val _columnsEvmMethodLabel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEvmMethodLabel.put("methodId", TableInfo.Column("methodId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEvmMethodLabel.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvmMethodLabel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvmMethodLabel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEvmMethodLabel: TableInfo = TableInfo("EvmMethodLabel", _columnsEvmMethodLabel,
            _foreignKeysEvmMethodLabel, _indicesEvmMethodLabel)
        val _existingEvmMethodLabel: TableInfo = read(connection, "EvmMethodLabel")
        if (!_infoEvmMethodLabel.equals(_existingEvmMethodLabel)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |EvmMethodLabel(io.taldano.bankwallet.entities.EvmMethodLabel).
              | Expected:
              |""".trimMargin() + _infoEvmMethodLabel + """
              |
              | Found:
              |""".trimMargin() + _existingEvmMethodLabel)
        }
        // A two-column key/value table: key at position 1, with value NOT NULL beside it.
        val _columnsSyncerState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSyncerState.put("key", TableInfo.Column("key", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSyncerState.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncerState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncerState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSyncerState: TableInfo = TableInfo("SyncerState", _columnsSyncerState,
            _foreignKeysSyncerState, _indicesSyncerState)
        val _existingSyncerState: TableInfo = read(connection, "SyncerState")
        if (!_infoSyncerState.equals(_existingSyncerState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SyncerState(io.taldano.bankwallet.entities.SyncerState).
              | Expected:
              |""".trimMargin() + _infoSyncerState + """
              |
              | Found:
              |""".trimMargin() + _existingSyncerState)
        }
        // Eight columns, all NOT NULL. port is the only INTEGER, and address is the whole key.
        val _columnsVpnServerInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVpnServerInfo.put("address", TableInfo.Column("address", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVpnServerInfo.put("port", TableInfo.Column("port", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVpnServerInfo.put("clientId", TableInfo.Column("clientId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVpnServerInfo.put("alterId", TableInfo.Column("alterId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVpnServerInfo.put("protocol", TableInfo.Column("protocol", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVpnServerInfo.put("camouflageType", TableInfo.Column("camouflageType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVpnServerInfo.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVpnServerInfo.put("securitys", TableInfo.Column("securitys", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVpnServerInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVpnServerInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVpnServerInfo: TableInfo = TableInfo("VpnServerInfo", _columnsVpnServerInfo,
            _foreignKeysVpnServerInfo, _indicesVpnServerInfo)
        val _existingVpnServerInfo: TableInfo = read(connection, "VpnServerInfo")
        if (!_infoVpnServerInfo.equals(_existingVpnServerInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |VpnServerInfo(io.taldano.bankwallet.entities.VpnServerInfo).
              | Expected:
              |""".trimMargin() + _infoVpnServerInfo + """
              |
              | Found:
              |""".trimMargin() + _existingVpnServerInfo)
        }
        // Both columns are in the key, at positions 1 and 2, and no other column exists.
        val _columnsTokenAutoEnabledBlockchain: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTokenAutoEnabledBlockchain.put("accountId", TableInfo.Column("accountId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTokenAutoEnabledBlockchain.put("blockchainType",
            TableInfo.Column("blockchainType", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTokenAutoEnabledBlockchain: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTokenAutoEnabledBlockchain: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTokenAutoEnabledBlockchain: TableInfo = TableInfo("TokenAutoEnabledBlockchain",
            _columnsTokenAutoEnabledBlockchain, _foreignKeysTokenAutoEnabledBlockchain,
            _indicesTokenAutoEnabledBlockchain)
        val _existingTokenAutoEnabledBlockchain: TableInfo = read(connection,
            "TokenAutoEnabledBlockchain")
        if (!_infoTokenAutoEnabledBlockchain.equals(_existingTokenAutoEnabledBlockchain)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TokenAutoEnabledBlockchain(io.taldano.bankwallet.entities.TokenAutoEnabledBlockchain).
              | Expected:
              |""".trimMargin() + _infoTokenAutoEnabledBlockchain + """
              |
              | Found:
              |""".trimMargin() + _existingTokenAutoEnabledBlockchain)
        }
        // The column named index is looked up here by its bare name; quoting is only needed in SQL
        // text. extraData and defaultData are both NOT NULL TEXT.
        val _columnsChartIndicatorSetting: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChartIndicatorSetting.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChartIndicatorSetting.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChartIndicatorSetting.put("index", TableInfo.Column("index", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsChartIndicatorSetting.put("extraData", TableInfo.Column("extraData", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChartIndicatorSetting.put("defaultData", TableInfo.Column("defaultData", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChartIndicatorSetting.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChartIndicatorSetting: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChartIndicatorSetting: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChartIndicatorSetting: TableInfo = TableInfo("ChartIndicatorSetting",
            _columnsChartIndicatorSetting, _foreignKeysChartIndicatorSetting,
            _indicesChartIndicatorSetting)
        val _existingChartIndicatorSetting: TableInfo = read(connection, "ChartIndicatorSetting")
        if (!_infoChartIndicatorSetting.equals(_existingChartIndicatorSetting)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ChartIndicatorSetting(io.taldano.bankwallet.modules.chart.ChartIndicatorSetting).
              | Expected:
              |""".trimMargin() + _infoChartIndicatorSetting + """
              |
              | Found:
              |""".trimMargin() + _existingChartIndicatorSetting)
        }
        // level is an INTEGER key, and passcode is expected to be nullable.
        val _columnsPin: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPin.put("level", TableInfo.Column("level", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPin.put("passcode", TableInfo.Column("passcode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPin: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPin: TableInfo = TableInfo("Pin", _columnsPin, _foreignKeysPin, _indicesPin)
        val _existingPin: TableInfo = read(connection, "Pin")
        if (!_infoPin.equals(_existingPin)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Pin(io.taldano.bankwallet.modules.pin.core.Pin).
              | Expected:
              |""".trimMargin() + _infoPin + """
              |
              | Found:
              |""".trimMargin() + _existingPin)
        }
        // id is expected NOT NULL at key position 1. This is the point where this check differs
        // from LogEntry's id.
        val _columnsStatRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStatRecord.put("json", TableInfo.Column("json", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStatRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStatRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStatRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStatRecord: TableInfo = TableInfo("StatRecord", _columnsStatRecord,
            _foreignKeysStatRecord, _indicesStatRecord)
        val _existingStatRecord: TableInfo = read(connection, "StatRecord")
        if (!_infoStatRecord.equals(_existingStatRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |StatRecord(io.taldano.bankwallet.entities.StatRecord).
              | Expected:
              |""".trimMargin() + _infoStatRecord + """
              |
              | Found:
              |""".trimMargin() + _existingStatRecord)
        }
        // transactionHash is expected as BLOB, and address as nullable TEXT. The single index
        // lists address and then spamScore, both ascending, in the same order as the CREATE INDEX
        // statement; reordering the lists would fail the check.
        val _columnsScannedTransaction: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsScannedTransaction.put("transactionHash", TableInfo.Column("transactionHash", "BLOB",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScannedTransaction.put("spamScore", TableInfo.Column("spamScore", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScannedTransaction.put("blockchainType", TableInfo.Column("blockchainType", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScannedTransaction.put("address", TableInfo.Column("address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScannedTransaction: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesScannedTransaction: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesScannedTransaction.add(TableInfo.Index("index_ScannedTransaction_address_spamScore",
            false, listOf("address", "spamScore"), listOf("ASC", "ASC")))
        val _infoScannedTransaction: TableInfo = TableInfo("ScannedTransaction",
            _columnsScannedTransaction, _foreignKeysScannedTransaction, _indicesScannedTransaction)
        val _existingScannedTransaction: TableInfo = read(connection, "ScannedTransaction")
        if (!_infoScannedTransaction.equals(_existingScannedTransaction)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ScannedTransaction(io.taldano.bankwallet.entities.ScannedTransaction).
              | Expected:
              |""".trimMargin() + _infoScannedTransaction + """
              |
              | Found:
              |""".trimMargin() + _existingScannedTransaction)
        }
        // blockchainType and accountId take key positions 1 and 2. lastSyncedTransactionId is TEXT
        // NOT NULL.
        val _columnsSpamScanState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSpamScanState.put("blockchainType", TableInfo.Column("blockchainType", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSpamScanState.put("accountId", TableInfo.Column("accountId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSpamScanState.put("lastSyncedTransactionId",
            TableInfo.Column("lastSyncedTransactionId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSpamScanState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSpamScanState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSpamScanState: TableInfo = TableInfo("SpamScanState", _columnsSpamScanState,
            _foreignKeysSpamScanState, _indicesSpamScanState)
        val _existingSpamScanState: TableInfo = read(connection, "SpamScanState")
        if (!_infoSpamScanState.equals(_existingSpamScanState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SpamScanState(io.taldano.bankwallet.entities.SpamScanState).
              | Expected:
              |""".trimMargin() + _infoSpamScanState + """
              |
              | Found:
              |""".trimMargin() + _existingSpamScanState)
        }
        // accountId and blockchainType form the key, so address, NOT NULL, is the only value
        // column.
        val _columnsRecentAddress: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecentAddress.put("accountId", TableInfo.Column("accountId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentAddress.put("blockchainType", TableInfo.Column("blockchainType", "TEXT", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentAddress.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentAddress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentAddress: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentAddress: TableInfo = TableInfo("RecentAddress", _columnsRecentAddress,
            _foreignKeysRecentAddress, _indicesRecentAddress)
        val _existingRecentAddress: TableInfo = read(connection, "RecentAddress")
        if (!_infoRecentAddress.equals(_existingRecentAddress)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecentAddress(io.taldano.bankwallet.entities.RecentAddress).
              | Expected:
              |""".trimMargin() + _infoRecentAddress + """
              |
              | Found:
              |""".trimMargin() + _existingRecentAddress)
        }
        // url is the whole key. username and password are expected to be nullable, and trusted to
        // be a NOT NULL INTEGER.
        val _columnsMoneroNodeRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMoneroNodeRecord.put("url", TableInfo.Column("url", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMoneroNodeRecord.put("username", TableInfo.Column("username", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMoneroNodeRecord.put("password", TableInfo.Column("password", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMoneroNodeRecord.put("trusted", TableInfo.Column("trusted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMoneroNodeRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMoneroNodeRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMoneroNodeRecord: TableInfo = TableInfo("MoneroNodeRecord", _columnsMoneroNodeRecord,
            _foreignKeysMoneroNodeRecord, _indicesMoneroNodeRecord)
        val _existingMoneroNodeRecord: TableInfo = read(connection, "MoneroNodeRecord")
        if (!_infoMoneroNodeRecord.equals(_existingMoneroNodeRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |MoneroNodeRecord(io.taldano.bankwallet.entities.MoneroNodeRecord).
              | Expected:
              |""".trimMargin() + _infoMoneroNodeRecord + """
              |
              | Found:
              |""".trimMargin() + _existingMoneroNodeRecord)
        }
        // providerId and tokenQueryId form the key. data is TEXT NOT NULL and timestamp is INTEGER
        // NOT NULL.
        val _columnsSwapProviderAssetRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSwapProviderAssetRecord.put("providerId", TableInfo.Column("providerId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSwapProviderAssetRecord.put("tokenQueryId", TableInfo.Column("tokenQueryId", "TEXT",
            true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSwapProviderAssetRecord.put("data", TableInfo.Column("data", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSwapProviderAssetRecord.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSwapProviderAssetRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSwapProviderAssetRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSwapProviderAssetRecord: TableInfo = TableInfo("SwapProviderAssetRecord",
            _columnsSwapProviderAssetRecord, _foreignKeysSwapProviderAssetRecord,
            _indicesSwapProviderAssetRecord)
        val _existingSwapProviderAssetRecord: TableInfo = read(connection, "SwapProviderAssetRecord")
        if (!_infoSwapProviderAssetRecord.equals(_existingSwapProviderAssetRecord)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SwapProviderAssetRecord(io.taldano.bankwallet.entities.SwapProviderAssetRecord).
              | Expected:
              |""".trimMargin() + _infoSwapProviderAssetRecord + """
              |
              | Found:
              |""".trimMargin() + _existingSwapProviderAssetRecord)
        }
        // proposalId is put first but gets key position 2, while address gets position 1. These
        // numbers come from the order inside PRIMARY KEY, not from the column order.
        val _columnsProposalState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProposalState.put("proposalId", TableInfo.Column("proposalId", "INTEGER", true, 2,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalState.put("address", TableInfo.Column("address", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalState.put("state", TableInfo.Column("state", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProposalState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProposalState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProposalState: TableInfo = TableInfo("ProposalState", _columnsProposalState,
            _foreignKeysProposalState, _indicesProposalState)
        val _existingProposalState: TableInfo = read(connection, "ProposalState")
        if (!_infoProposalState.equals(_existingProposalState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ProposalState(io.taldano.bankwallet.modules.safe4.node.proposal.ProposalState).
              | Expected:
              |""".trimMargin() + _infoProposalState + """
              |
              | Found:
              |""".trimMargin() + _existingProposalState)
        }
        // address is the whole key. All four flags are NOT NULL INTEGER.
        val _columnsRedeem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRedeem.put("address", TableInfo.Column("address", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRedeem.put("existAvailable", TableInfo.Column("existAvailable", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRedeem.put("existLocked", TableInfo.Column("existLocked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRedeem.put("existMasterNode", TableInfo.Column("existMasterNode", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRedeem.put("success", TableInfo.Column("success", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRedeem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRedeem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRedeem: TableInfo = TableInfo("Redeem", _columnsRedeem, _foreignKeysRedeem,
            _indicesRedeem)
        val _existingRedeem: TableInfo = read(connection, "Redeem")
        if (!_infoRedeem.equals(_existingRedeem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Redeem(io.taldano.bankwallet.modules.safe4.node.safe3.Redeem).
              | Expected:
              |""".trimMargin() + _infoRedeem + """
              |
              | Found:
              |""".trimMargin() + _existingRedeem)
        }
        // decimals is expected as TEXT. Declaring it INTEGER in createAllTables without migrating
        // existing files would make those files fail this check.
        val _columnsCustomToken: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomToken.put("address", TableInfo.Column("address", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomToken.put("symbol", TableInfo.Column("symbol", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomToken.put("creator", TableInfo.Column("creator", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomToken.put("chainId", TableInfo.Column("chainId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomToken.put("decimals", TableInfo.Column("decimals", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomToken.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomToken.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomToken.put("logoURI", TableInfo.Column("logoURI", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomToken.put("version", TableInfo.Column("version", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomToken: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomToken: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCustomToken: TableInfo = TableInfo("CustomToken", _columnsCustomToken,
            _foreignKeysCustomToken, _indicesCustomToken)
        val _existingCustomToken: TableInfo = read(connection, "CustomToken")
        if (!_infoCustomToken.equals(_existingCustomToken)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CustomToken(io.taldano.bankwallet.modules.safe4.CustomToken).
              | Expected:
              |""".trimMargin() + _infoCustomToken + """
              |
              | Found:
              |""".trimMargin() + _existingCustomToken)
        }
        // contact, the eighth column, holds key position 2, and id holds position 1. Five columns
        // are expected to be nullable.
        val _columnsLockRecordInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLockRecordInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("unlockHeight", TableInfo.Column("unlockHeight", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("releaseHeight", TableInfo.Column("releaseHeight", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("address", TableInfo.Column("address", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("address2", TableInfo.Column("address2", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("frozenAddr", TableInfo.Column("frozenAddr", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("contact", TableInfo.Column("contact", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("creator", TableInfo.Column("creator", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLockRecordInfo.put("withEnable", TableInfo.Column("withEnable", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLockRecordInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLockRecordInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLockRecordInfo: TableInfo = TableInfo("LockRecordInfo", _columnsLockRecordInfo,
            _foreignKeysLockRecordInfo, _indicesLockRecordInfo)
        val _existingLockRecordInfo: TableInfo = read(connection, "LockRecordInfo")
        if (!_infoLockRecordInfo.equals(_existingLockRecordInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LockRecordInfo(io.taldano.bankwallet.modules.safe4.node.LockRecordInfo).
              | Expected:
              |""".trimMargin() + _infoLockRecordInfo + """
              |
              | Found:
              |""".trimMargin() + _existingLockRecordInfo)
        }
        // id alone is the key. createHeight and updateHeight are the nullable columns, and
        // newProposal is a NOT NULL INTEGER.
        val _columnsProposalRecordInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProposalRecordInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("creator", TableInfo.Column("creator", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("payAmount", TableInfo.Column("payAmount", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("payTimes", TableInfo.Column("payTimes", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("startPayTime", TableInfo.Column("startPayTime", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("endPayTime", TableInfo.Column("endPayTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("state", TableInfo.Column("state", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("createHeight", TableInfo.Column("createHeight", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("updateHeight", TableInfo.Column("updateHeight", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposalRecordInfo.put("newProposal", TableInfo.Column("newProposal", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProposalRecordInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProposalRecordInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProposalRecordInfo: TableInfo = TableInfo("ProposalRecordInfo",
            _columnsProposalRecordInfo, _foreignKeysProposalRecordInfo, _indicesProposalRecordInfo)
        val _existingProposalRecordInfo: TableInfo = read(connection, "ProposalRecordInfo")
        if (!_infoProposalRecordInfo.equals(_existingProposalRecordInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ProposalRecordInfo(io.taldano.bankwallet.modules.safe4.node.proposal.ProposalRecordInfo).
              | Expected:
              |""".trimMargin() + _infoProposalRecordInfo + """
              |
              | Found:
              |""".trimMargin() + _existingProposalRecordInfo)
        }
        // contract takes key position 2 despite being the last column, and id takes position 1.
        // All seven columns are NOT NULL.
        val _columnsSRC20LockedInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSRC20LockedInfo.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSRC20LockedInfo.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSRC20LockedInfo.put("amount", TableInfo.Column("amount", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSRC20LockedInfo.put("lockDay", TableInfo.Column("lockDay", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSRC20LockedInfo.put("startHeight", TableInfo.Column("startHeight", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSRC20LockedInfo.put("unlockHeight", TableInfo.Column("unlockHeight", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSRC20LockedInfo.put("contract", TableInfo.Column("contract", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSRC20LockedInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSRC20LockedInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSRC20LockedInfo: TableInfo = TableInfo("SRC20LockedInfo", _columnsSRC20LockedInfo,
            _foreignKeysSRC20LockedInfo, _indicesSRC20LockedInfo)
        val _existingSRC20LockedInfo: TableInfo = read(connection, "SRC20LockedInfo")
        if (!_infoSRC20LockedInfo.equals(_existingSRC20LockedInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SRC20LockedInfo(io.taldano.bankwallet.entities.SRC20LockedInfo).
              | Expected:
              |""".trimMargin() + _infoSRC20LockedInfo + """
              |
              | Found:
              |""".trimMargin() + _existingSRC20LockedInfo)
        }
        // Expects all 20 columns as NOT NULL, with id alone as the key. The numeric-looking vote
        // and amount columns are expected as TEXT.
        val _columnsNodeInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNodeInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("addr", TableInfo.Column("addr", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("creator", TableInfo.Column("creator", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("enode", TableInfo.Column("enode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("isOfficial", TableInfo.Column("isOfficial", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("state", TableInfo.Column("state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("founders", TableInfo.Column("founders", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("incentivePlan", TableInfo.Column("incentivePlan", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("lastRewardHeight", TableInfo.Column("lastRewardHeight", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("createHeight", TableInfo.Column("createHeight", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("updateHeight", TableInfo.Column("updateHeight", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("isEdit", TableInfo.Column("isEdit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("totalVoteNum", TableInfo.Column("totalVoteNum", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("totalAmount", TableInfo.Column("totalAmount", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("allVoteNum", TableInfo.Column("allVoteNum", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("availableLimit", TableInfo.Column("availableLimit", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNodeInfo.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNodeInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNodeInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNodeInfo: TableInfo = TableInfo("NodeInfo", _columnsNodeInfo, _foreignKeysNodeInfo,
            _indicesNodeInfo)
        val _existingNodeInfo: TableInfo = read(connection, "NodeInfo")
        if (!_infoNodeInfo.equals(_existingNodeInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |NodeInfo(io.taldano.bankwallet.modules.safe4.node.NodeInfo).
              | Expected:
              |""".trimMargin() + _infoNodeInfo + """
              |
              | Found:
              |""".trimMargin() + _existingNodeInfo)
        }
        // Reached only when all 35 tables matched. The null message means there is nothing to
        // report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that records which tables each write touches, so that observers of those
   * tables can be told to reload.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No full-text-search shadow tables are mapped, since no such table is declared.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // The schema has no database views, so no view depends on any table.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // All 35 table names are registered. A table left out of this list would still serve queries,
    // but writes to it would never notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "EnabledWallet",
        "EnabledWalletCache", "AccountRecord", "BlockchainSettingRecord", "EvmSyncSourceRecord",
        "LogEntry", "FavoriteCoin", "WalletConnectV2Session", "RestoreSettingRecord", "ActiveAccount",
        "NftCollectionRecord", "NftAssetRecord", "NftMetadataSyncRecord", "NftAssetBriefMetadataRecord",
        "ProFeaturesSessionKey", "EvmAddressLabel", "EvmMethodLabel", "SyncerState", "VpnServerInfo",
        "TokenAutoEnabledBlockchain", "ChartIndicatorSetting", "Pin", "StatRecord",
        "ScannedTransaction", "SpamScanState", "RecentAddress", "MoneroNodeRecord",
        "SwapProviderAssetRecord", "ProposalState", "Redeem", "CustomToken", "LockRecordInfo",
        "ProposalRecordInfo", "SRC20LockedInfo", "NodeInfo")
  }

  /**
   * Deletes every row of the 35 tables while keeping the tables themselves and room_master_table.
   */
  public override fun clearAllTables() {
    // The true flag tells the base class that foreign keys are present; EnabledWallet,
    // EnabledWalletCache, NftCollectionRecord and NftAssetRecord reference AccountRecord. The name
    // list matches the one in createInvalidationTracker.
    super.performClear(true, "EnabledWallet", "EnabledWalletCache", "AccountRecord",
        "BlockchainSettingRecord", "EvmSyncSourceRecord", "LogEntry", "FavoriteCoin",
        "WalletConnectV2Session", "RestoreSettingRecord", "ActiveAccount", "NftCollectionRecord",
        "NftAssetRecord", "NftMetadataSyncRecord", "NftAssetBriefMetadataRecord",
        "ProFeaturesSessionKey", "EvmAddressLabel", "EvmMethodLabel", "SyncerState", "VpnServerInfo",
        "TokenAutoEnabledBlockchain", "ChartIndicatorSetting", "Pin", "StatRecord",
        "ScannedTransaction", "SpamScanState", "RecentAddress", "MoneroNodeRecord",
        "SwapProviderAssetRecord", "ProposalState", "Redeem", "CustomToken", "LockRecordInfo",
        "ProposalRecordInfo", "SRC20LockedInfo", "NodeInfo")
  }

  /**
   * Maps each of the 30 DAO interfaces to the converter classes its implementation reports. The
   * base class uses this map to check that every converter a DAO needs has been supplied. A new
   * DAO needs an entry here as well.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ChartIndicatorSettingsDao::class,
        ChartIndicatorSettingsDao_Impl.requiredConverters)
    _typeConvertersMap.put(EnabledWalletsDao::class,
        EnabledWalletsDao_Impl.requiredConverters)
    _typeConvertersMap.put(EnabledWalletsCacheDao::class,
        EnabledWalletsCacheDao_Impl.requiredConverters)
    _typeConvertersMap.put(AccountsDao::class, AccountsDao_Impl.requiredConverters)
    _typeConvertersMap.put(BlockchainSettingDao::class,
        BlockchainSettingDao_Impl.requiredConverters)
    _typeConvertersMap.put(EvmSyncSourceDao::class, EvmSyncSourceDao_Impl.requiredConverters)
    _typeConvertersMap.put(RestoreSettingDao::class, RestoreSettingDao_Impl.requiredConverters)
    _typeConvertersMap.put(LogsDao::class, LogsDao_Impl.requiredConverters)
    _typeConvertersMap.put(MarketFavoritesDao::class, MarketFavoritesDao_Impl.requiredConverters)
    _typeConvertersMap.put(WCSessionDao::class, WCSessionDao_Impl.requiredConverters)
    _typeConvertersMap.put(NftDao::class, NftDao_Impl.requiredConverters)
    _typeConvertersMap.put(ProFeaturesDao::class, ProFeaturesDao_Impl.requiredConverters)
    _typeConvertersMap.put(EvmAddressLabelDao::class, EvmAddressLabelDao_Impl.requiredConverters)
    _typeConvertersMap.put(EvmMethodLabelDao::class, EvmMethodLabelDao_Impl.requiredConverters)
    _typeConvertersMap.put(SyncerStateDao::class, SyncerStateDao_Impl.requiredConverters)
    _typeConvertersMap.put(TokenAutoEnabledBlockchainDao::class,
        TokenAutoEnabledBlockchainDao_Impl.requiredConverters)
    _typeConvertersMap.put(PinDao::class, PinDao_Impl.requiredConverters)
    _typeConvertersMap.put(StatsDao::class, StatsDao_Impl.requiredConverters)
    _typeConvertersMap.put(ScannedTransactionDao::class,
        ScannedTransactionDao_Impl.requiredConverters)
    _typeConvertersMap.put(RecentAddressDao::class, RecentAddressDao_Impl.requiredConverters)
    _typeConvertersMap.put(MoneroNodeDao::class, MoneroNodeDao_Impl.requiredConverters)
    _typeConvertersMap.put(SwapProviderAssetDao::class,
        SwapProviderAssetDao_Impl.requiredConverters)
    _typeConvertersMap.put(VpnServerInfoDao::class, VpnServerInfoDao_Impl.requiredConverters)
    _typeConvertersMap.put(ProposalStateDao::class, ProposalStateDao_Impl.requiredConverters)
    _typeConvertersMap.put(RedeemDao::class, RedeemDao_Impl.requiredConverters)
    _typeConvertersMap.put(CustomTokenDao::class, CustomTokenDao_Impl.requiredConverters)
    _typeConvertersMap.put(LockRecordDao::class, LockRecordDao_Impl.requiredConverters)
    _typeConvertersMap.put(ProposalRecordDao::class, ProposalRecordDao_Impl.requiredConverters)
    _typeConvertersMap.put(SRC20LockRecordDao::class, SRC20LockRecordDao_Impl.requiredConverters)
    _typeConvertersMap.put(NodeInfoDao::class, NodeInfoDao_Impl.requiredConverters)
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, since no auto-migration is declared and so no spec class is required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class contributes no automatic step to any upgrade. The spec
   * map passed in is not read.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter below reads its lazy field. The first call builds the DAO, and later calls return
   * the same object for this database instance.
   */
  public override fun chartIndicatorSettingsDao(): ChartIndicatorSettingsDao =
      _chartIndicatorSettingsDao.value

  public override fun walletsDao(): EnabledWalletsDao = _enabledWalletsDao.value

  public override fun enabledWalletsCacheDao(): EnabledWalletsCacheDao = _enabledWalletsCacheDao.value

  public override fun accountsDao(): AccountsDao = _accountsDao.value

  public override fun blockchainSettingDao(): BlockchainSettingDao = _blockchainSettingDao.value

  public override fun evmSyncSourceDao(): EvmSyncSourceDao = _evmSyncSourceDao.value

  public override fun restoreSettingDao(): RestoreSettingDao = _restoreSettingDao.value

  public override fun logsDao(): LogsDao = _logsDao.value

  public override fun marketFavoritesDao(): MarketFavoritesDao = _marketFavoritesDao.value

  public override fun wcSessionDao(): WCSessionDao = _wCSessionDao.value

  public override fun nftDao(): NftDao = _nftDao.value

  public override fun proFeaturesDao(): ProFeaturesDao = _proFeaturesDao.value

  public override fun evmAddressLabelDao(): EvmAddressLabelDao = _evmAddressLabelDao.value

  public override fun evmMethodLabelDao(): EvmMethodLabelDao = _evmMethodLabelDao.value

  public override fun syncerStateDao(): SyncerStateDao = _syncerStateDao.value

  public override fun tokenAutoEnabledBlockchainDao(): TokenAutoEnabledBlockchainDao =
      _tokenAutoEnabledBlockchainDao.value

  public override fun pinDao(): PinDao = _pinDao.value

  public override fun statsDao(): StatsDao = _statsDao.value

  public override fun scannedTransactionDao(): ScannedTransactionDao =
      _scannedTransactionDao.value

  public override fun recentAddressDao(): RecentAddressDao = _recentAddressDao.value

  public override fun moneroNodeDao(): MoneroNodeDao = _moneroNodeDao.value

  public override fun swapProviderAssetDao(): SwapProviderAssetDao = _swapProviderAssetDao.value

  public override fun vpnServerDao(): VpnServerInfoDao = _vpnServerInfoDao.value

  public override fun proposalStateDao(): ProposalStateDao = _proposalStateDao.value

  public override fun redeemDao(): RedeemDao = _redeemDao.value

  public override fun customTokenDao(): CustomTokenDao = _customTokenDao.value

  public override fun lockRecordDao(): LockRecordDao = _lockRecordDao.value

  public override fun proposalRecordDao(): ProposalRecordDao = _proposalRecordDao.value

  public override fun src20RecordDao(): SRC20LockRecordDao = _sRC20LockRecordDao.value

  public override fun nodeInfoDao(): NodeInfoDao = _nodeInfoDao.value
}
