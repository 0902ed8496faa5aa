/*
 * One key-value string pair, written and read through SyncerStateDao.
 */
package io.taldano.marketkit.models

data class SyncerState(
    val key: String,
    val value: String,
)
