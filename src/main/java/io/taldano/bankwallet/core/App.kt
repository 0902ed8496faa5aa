/*
 * Builds the app's shared services once when the process starts and publishes them through
 * companion fields that the rest of the code reads directly. The database comes first. The
 * managers follow in dependency order, because each constructor takes an already-built field.
 * Accounts and wallets are then loaded on an IO coroutine, so until that finishes `activeAccount`
 * is null and `activeWallets` is empty.
 */
package io.taldano.bankwallet.core

import android.app.Application
import androidx.room.Room
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.managers.AccountManager
import io.taldano.bankwallet.core.managers.AdapterManager
import io.taldano.bankwallet.core.managers.ConnectivityManager
import io.taldano.bankwallet.core.managers.NumberFormatter
import io.taldano.bankwallet.core.managers.EvmBlockchainManager
import io.taldano.bankwallet.core.managers.LanguageManager
import io.taldano.bankwallet.core.managers.WalletManager
import io.taldano.bankwallet.core.storage.AppDatabase
import io.taldano.bankwallet.core.storage.migrations.Migration_36_37
import io.taldano.bankwallet.core.storage.migrations.Migration_39_40
import io.taldano.marketkit.MarketKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class App : Application() {

    companion object {
        lateinit var instance: App
        lateinit var appDatabase: AppDatabase
        lateinit var marketKit: MarketKit
        lateinit var localStorage: LocalStorage
        lateinit var accountManager: AccountManager
        lateinit var walletManager: WalletManager
        lateinit var evmBlockchainManager: EvmBlockchainManager
        lateinit var languageManager: LanguageManager
        lateinit var adapterManager: AdapterManager
        lateinit var connectivityManager: ConnectivityManager
        /**
         * Has no dependencies, so it is built with the class and can be used even before onCreate
         * runs.
         */
        val numberFormatter = NumberFormatter()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that Translator can read strings through `App.instance` from
        // here on.
        instance = this
        appDatabase = Room.databaseBuilder(this, AppDatabase::class.java, "dbBankWallet")
            .addMigrations(Migration_36_37, Migration_39_40)
            .build()
        marketKit = MarketKit(this)
        localStorage = LocalStorage(getSharedPreferences("settings", MODE_PRIVATE))
        accountManager = AccountManager(appDatabase.accountsDao())
        walletManager = WalletManager(appDatabase.walletsDao(), marketKit)
        evmBlockchainManager = EvmBlockchainManager(accountManager, getString(R.string.safe4_rpc_url))
        languageManager = LanguageManager()
        // This is built before the load below and starts collecting `activeWalletsFlow` in its
        // init. Because that is a StateFlow, it still receives the loaded list whichever runs
        // first.
        adapterManager = AdapterManager(walletManager, evmBlockchainManager)
        connectivityManager = ConnectivityManager(this)
        CoroutineScope(Dispatchers.IO).launch {
            // a wallet restored meanwhile is saved before or after this load, never within it
            synchronized(accountManager) {
                accountManager.loadAccounts()
                // Reads the account that `loadAccounts` has just set; a null account gives an
                // empty wallet list.
                walletManager.loadWallets(accountManager.activeAccount)
            }
        }
    }
}
