package io.taldano.bankwallet.core

/** Where an adapter's balance stands: being read, read, or not read for [NotSynced.error]. */
sealed class AdapterState {
    object Syncing : AdapterState()
    object Synced : AdapterState()
    class NotSynced(val error: Throwable) : AdapterState()
}
