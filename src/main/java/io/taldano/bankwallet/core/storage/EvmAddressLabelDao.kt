/*
 * Declares a Room DAO interface with no methods, offering no queries.
 */
package io.taldano.bankwallet.core.storage

import androidx.room.Dao

@Dao
interface EvmAddressLabelDao
