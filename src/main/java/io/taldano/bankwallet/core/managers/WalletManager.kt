package io.taldano.bankwallet.core.managers

import io.taldano.bankwallet.core.storage.EnabledWalletsDao
import io.taldano.bankwallet.entities.Account
import io.taldano.bankwallet.entities.EnabledWallet
import io.taldano.bankwallet.entities.Wallet
import io.taldano.marketkit.MarketKit
import io.taldano.marketkit.models.BlockchainType
import io.taldano.marketkit.models.TokenQuery
import io.taldano.marketkit.models.TokenType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The wallets enabled for the active account. Its calls block on the databases, so callers run
 * them off the main thread.
 */
class WalletManager(private val enabledWalletsDao: EnabledWalletsDao, private val marketKit: MarketKit) {
    private val _activeWalletsFlow = MutableStateFlow<List<Wallet>>(listOf())
    val activeWalletsFlow: StateFlow<List<Wallet>> = _activeWalletsFlow
    val activeWallets: List<Wallet>
        get() = _activeWalletsFlow.value

    fun loadWallets(account: Account?) {
        _activeWalletsFlow.value = account?.let { active ->
            enabledWalletsDao.enabledWallets(active.id).mapNotNull { enabled ->
                TokenQuery.fromId(enabled.tokenQueryId)?.let(marketKit::token)?.let { Wallet(it, active) }
            }
        } ?: listOf()
    }

    /** Enables the SAFE4 coin for a new account and makes its wallets the active ones. */
    fun enableSafeFour(account: Account) = enable(account, BlockchainType.SafeFour)

    /** Enables the legacy SAFE3 coin too, for an account restored as a "SAFE3 Wallet". */
    fun enableSafe3(account: Account) = enable(account, BlockchainType.Safe)

    private fun enable(account: Account, blockchainType: BlockchainType) {
        val token = marketKit.token(TokenQuery(blockchainType, TokenType.Native)) ?: return
        enabledWalletsDao.insert(listOf(EnabledWallet(token.tokenQuery.id, account.id, 0, token.coin.name,
            token.coin.code, token.decimals, token.coin.image)))
        loadWallets(account)
    }
}
