package io.taldano.bankwallet.core.managers

import io.taldano.bankwallet.core.ISendEthereumAdapter
import io.taldano.bankwallet.entities.Wallet
import io.taldano.ethereumkit.contracts.safe4.SRC20Token
import io.taldano.ethereumkit.models.Address
import io.taldano.marketkit.models.TokenType
import java.math.BigDecimal

/** The adapters of the active account's wallets. */
class AdapterManager(private val evmBlockchainManager: EvmBlockchainManager) {

    fun getAdapterForWallet(wallet: Wallet): ISendEthereumAdapter? =
        evmBlockchainManager.getEvmKitManager(wallet.token.blockchain.type).evmKitWrapper?.let { Safe4Adapter(wallet, it) }
}

/** A SAFE4 wallet: the native coin, or an SRC20 token read through its contract. */
private class Safe4Adapter(private val wallet: Wallet, override val evmKitWrapper: EvmKitWrapper) : ISendEthereumAdapter {
    override val balance: BigDecimal
        get() {
            val kit = evmKitWrapper.evmKit
            val raw = when (val type = wallet.token.type) {
                TokenType.Native -> kit.balance
                is TokenType.Eip20 -> SRC20Token(Address(type.address)).balanceOf(kit, kit.receiveAddress)
            }
            return raw.toBigDecimal().movePointLeft(wallet.token.decimals).stripTrailingZeros()
        }
}
