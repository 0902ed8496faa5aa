/*
 * A Room DAO for this storage package that declares no queries.
 */
package io.taldano.bankwallet.modules.walletconnect.storage

import androidx.room.Dao

@Dao
interface WCSessionDao
