package io.taldano.bankwallet.modules.restoreaccount.restoreotherwallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.AccountOrigin
import io.taldano.bankwallet.entities.AccountType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.web3j.crypto.MnemonicUtils
import java.util.UUID

class RestoreSelectWalletViewModel : ViewModel() {

    /** The words of [phrase] when they pass BIP39 (word list and checksum), else null. */
    fun validWords(phrase: String): List<String>? {
        val words = phrase.trim().lowercase().split(Regex("\\s+"))
        return words.takeIf { runCatching { MnemonicUtils.validateMnemonic(it.joinToString(" ")) }.getOrDefault(false) }
    }

    /** Saves the account, makes it active with its SAFE4 wallet (and SAFE3's when [safe3]), then calls [onDone]. */
    fun import(name: String, words: List<String>, passphrase: String, safe3: Boolean, onDone: () -> Unit) {
        val account = Account(UUID.randomUUID().toString(), name, AccountType.Mnemonic(words, passphrase),
            AccountOrigin.Restored, true)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                App.accountManager.save(account)
                App.walletManager.enableSafeFour(account)
                if (safe3) App.walletManager.enableSafe3(account)
            }
            onDone()
        }
    }
}
