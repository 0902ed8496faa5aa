/*
 * Room DAO for blockchain rows; it declares no methods.
 */
package io.taldano.marketkit.storage

import androidx.room.Dao

@Dao
interface BlockchainEntityDao
