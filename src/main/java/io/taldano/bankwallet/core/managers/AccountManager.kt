package io.taldano.bankwallet.core.managers

import io.taldano.bankwallet.core.storage.AccountRecord
import io.taldano.bankwallet.core.storage.AccountsDao
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.AccountOrigin
import io.taldano.bankwallet.entities.AccountType
import io.taldano.bankwallet.entities.ActiveAccount

/**
 * Keeps the accounts in the database and which one is active. Its calls block on the database, so
 * callers run them off the main thread.
 */
class AccountManager(private val accountsDao: AccountsDao) {
    @Volatile
    var activeAccount: Account? = null
        private set

    fun loadAccounts() {
        val activeId = accountsDao.getActiveAccount(level)?.accountId
        activeAccount = accountsDao.getAll().firstOrNull { it.id == activeId }?.let(::account)
    }

    /** Saves [account] and makes it the active one. */
    @Synchronized
    fun save(account: Account) {
        val mnemonic = account.type as AccountType.Mnemonic
        accountsDao.insert(AccountRecord(account.id, account.name, "mnemonic", account.origin.name, account.isBackedUp,
            false, mnemonic.words.joinToString(" "), mnemonic.passphrase, null, level, false, false, false))
        accountsDao.insertActiveAccount(ActiveAccount(level, account.id))
        activeAccount = account
    }

    private fun account(record: AccountRecord) = Account(record.id, record.name,
        AccountType.Mnemonic(record.words.orEmpty().split(" "), record.passphrase.orEmpty()),
        AccountOrigin.valueOf(record.origin), record.isBackedUp)

    companion object {
        private const val level = 0
    }
}
