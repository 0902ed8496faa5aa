/*
 * Key-value string store; save wraps the pair in a SyncerState and passes it to insert.
 */
package io.taldano.marketkit.storage

import androidx.room.Dao
import io.taldano.marketkit.models.SyncerState

@Dao
interface SyncerStateDao {
    fun save(key: String, value: String) {
        insert(SyncerState(key, value))
    }

    fun insert(syncerState: SyncerState)
    fun get(key: String): String?
}
