package io.taldano.bankwallet.core.managers

import io.taldano.bankwallet.core.storage.AccountRecord
import io.taldano.bankwallet.core.storage.AccountsDao
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.AccountOrigin
import io.taldano.bankwallet.entities.AccountType
import io.taldano.bankwallet.entities.ActiveAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the accounts in the database and which one is active. Its calls block on the database, so
 * callers run them off the main thread.
 */
class AccountManager(private val accountsDao: AccountsDao) {
    private val _activeAccountFlow = MutableStateFlow<Account?>(null)
    val activeAccountFlow: StateFlow<Account?> = _activeAccountFlow

    val activeAccount: Account?
        get() = _activeAccountFlow.value

    fun loadAccounts() {
        val activeId = accountsDao.getActiveAccount(level)?.accountId
        _activeAccountFlow.value = accountsDao.getAll().firstOrNull { it.id == activeId }?.let(::account)
    }

    /** Saves [account] and makes it the active one. */
    fun save(account: Account) {
        val mnemonic = account.type as AccountType.Mnemonic
        accountsDao.insert(AccountRecord(account.id, account.name, "mnemonic", account.origin.name, account.isBackedUp,
            false, mnemonic.words.joinToString(" "), mnemonic.passphrase, null, level, false, false, false))
        accountsDao.insertActiveAccount(ActiveAccount(level, account.id))
        _activeAccountFlow.value = account
    }

    private fun account(record: AccountRecord) = Account(record.id, record.name,
        AccountType.Mnemonic(record.words.orEmpty().split(" "), record.passphrase.orEmpty()),
        AccountOrigin.valueOf(record.origin), record.isBackedUp)

    companion object {
        private const val level = 0
    }
}
