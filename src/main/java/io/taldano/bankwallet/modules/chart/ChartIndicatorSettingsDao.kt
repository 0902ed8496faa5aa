/*
 * Declares a Room DAO interface with no methods, offering no queries.
 */
package io.taldano.bankwallet.modules.chart

import androidx.room.Dao

@Dao
interface ChartIndicatorSettingsDao
