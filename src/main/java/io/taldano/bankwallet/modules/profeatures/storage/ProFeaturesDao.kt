/*
 * Declares a Room DAO for the pro-features storage that has no queries of its own.
 */
package io.taldano.bankwallet.modules.profeatures.storage

import androidx.room.Dao

@Dao
interface ProFeaturesDao
