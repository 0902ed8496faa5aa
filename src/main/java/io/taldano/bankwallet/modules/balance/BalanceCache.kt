package io.taldano.bankwallet.modules.balance

import io.taldano.bankwallet.core.storage.EnabledWalletsCacheDao

/** The wallets' cached balances, in the enabled-wallets cache table. */
class BalanceCache(private val cacheDao: EnabledWalletsCacheDao)
