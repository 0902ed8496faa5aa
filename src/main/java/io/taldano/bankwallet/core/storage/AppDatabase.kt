/*
 * Declares every DAO the database hands out. App builds it with `Room.databaseBuilder` and reads
 * `accountsDao` and `walletsDao` from it to build AccountManager and WalletManager.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.RoomDatabase
import io.taldano.bankwallet.modules.chart.ChartIndicatorSettingsDao
import io.taldano.bankwallet.modules.pin.core.PinDao
import io.taldano.bankwallet.modules.profeatures.storage.ProFeaturesDao
import io.taldano.bankwallet.modules.walletconnect.storage.WCSessionDao

/**
 * The app's database, schema version 74. Room finds AppDatabase_Impl by name.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun chartIndicatorSettingsDao(): ChartIndicatorSettingsDao
    /**
     * Returns EnabledWalletsDao, despite its name; WalletManager reads and inserts enabled wallets
     * through it.
     */
    abstract fun walletsDao(): EnabledWalletsDao
    /**
     * Its DAO declares no methods.
     */
    abstract fun enabledWalletsCacheDao(): EnabledWalletsCacheDao
    /**
     * Used by AccountManager for account rows and the active-account row.
     */
    abstract fun accountsDao(): AccountsDao
    /**
     * Its DAO declares no methods.
     */
    abstract fun blockchainSettingDao(): BlockchainSettingDao
    abstract fun evmSyncSourceDao(): EvmSyncSourceDao
    abstract fun restoreSettingDao(): RestoreSettingDao
    abstract fun logsDao(): LogsDao
    abstract fun marketFavoritesDao(): MarketFavoritesDao
    abstract fun wcSessionDao(): WCSessionDao
    abstract fun nftDao(): NftDao
    abstract fun proFeaturesDao(): ProFeaturesDao
    abstract fun evmAddressLabelDao(): EvmAddressLabelDao
    abstract fun evmMethodLabelDao(): EvmMethodLabelDao
    abstract fun syncerStateDao(): SyncerStateDao
    abstract fun tokenAutoEnabledBlockchainDao(): TokenAutoEnabledBlockchainDao
    abstract fun pinDao(): PinDao
    abstract fun statsDao(): StatsDao
    abstract fun scannedTransactionDao(): ScannedTransactionDao
    abstract fun recentAddressDao(): RecentAddressDao
    abstract fun moneroNodeDao(): MoneroNodeDao
    abstract fun swapProviderAssetDao(): SwapProviderAssetDao
    abstract fun vpnServerDao(): VpnServerInfoDao
    abstract fun proposalStateDao(): ProposalStateDao
    abstract fun redeemDao(): RedeemDao
    /**
     * Custom tokens are looked up, relabelled and deleted by address.
     */
    abstract fun customTokenDao(): CustomTokenDao
    abstract fun lockRecordDao(): LockRecordDao
    abstract fun proposalRecordDao(): ProposalRecordDao
    abstract fun src20RecordDao(): SRC20LockRecordDao
    abstract fun nodeInfoDao(): NodeInfoDao
}
