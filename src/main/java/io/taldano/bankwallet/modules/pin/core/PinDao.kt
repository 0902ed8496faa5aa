/*
 * Declares a Room DAO for the pin storage that has no queries of its own.
 */
package io.taldano.bankwallet.modules.pin.core

import androidx.room.Dao

@Dao
interface PinDao
