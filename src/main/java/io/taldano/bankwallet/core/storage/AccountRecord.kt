/*
 * One stored account row; flags are plain booleans, and words, passphrase and key may be null.
 */
package io.taldano.bankwallet.core.storage

data class AccountRecord(
    val id: String,
    val name: String,
    val type: String,
    val origin: String,
    val isBackedUp: Boolean,
    val isFileBackedUp: Boolean,
    val words: String?,
    val passphrase: String?,
    val key: String?,
    val level: Int,
    val isAnBaoWallet: Boolean,
    val isSafe3Wallet: Boolean,
    val deleted: Boolean,
)
