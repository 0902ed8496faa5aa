/*
 * Upgrades the schema from 36 to 37 by adding the EvmAccountState table, keyed on account and
 * chain together, with chainId defaulting to 0.
 */
package io.taldano.bankwallet.core.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration_36_37 : Migration(36, 37) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `EvmAccountState` (`accountId` TEXT NOT NULL, `chainId` INTEGER NOT NULL DEFAULT 0, `transactionsSyncedBlockNumber` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `chainId`))")
    }
}
