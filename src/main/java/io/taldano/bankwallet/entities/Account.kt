/*
 * Models a parcelable account and its key type. A Mnemonic's seed is recomputed on every read: the
 * words are joined with single spaces and passed, with the passphrase, to web3j's
 * MnemonicUtils.generateSeed.
 */
package io.taldano.bankwallet.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.web3j.crypto.MnemonicUtils

@Parcelize
data class Account(
    val id: String,
    val name: String,
    val type: AccountType,
    val origin: AccountOrigin,
    val isBackedUp: Boolean,
) : Parcelable

sealed class AccountType : Parcelable {
    /** A BIP39 recovery phrase and its optional passphrase. */
    @Parcelize
    data class Mnemonic(val words: List<String>, val passphrase: String) : AccountType() {
        val seed: ByteArray
            get() = MnemonicUtils.generateSeed(words.joinToString(" "), passphrase)
    }
}

enum class AccountOrigin { Restored }
