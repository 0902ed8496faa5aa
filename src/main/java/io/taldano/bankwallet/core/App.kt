package io.taldano.bankwallet.core

import android.app.Application
import androidx.room.Room
import io.taldano.bankwallet.core.storage.AppDatabase
import io.taldano.bankwallet.core.storage.migrations.Migration_36_37
import io.taldano.bankwallet.core.storage.migrations.Migration_39_40
import io.taldano.marketkit.MarketKit

class App : Application() {

    companion object {
        lateinit var instance: App
        lateinit var appDatabase: AppDatabase
        lateinit var marketKit: MarketKit
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appDatabase = Room.databaseBuilder(this, AppDatabase::class.java, "dbBankWallet")
            .addMigrations(Migration_36_37, Migration_39_40)
            .build()
        marketKit = MarketKit(this)
    }
}
