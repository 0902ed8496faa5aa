package io.taldano.bankwallet.core.adapters

import io.taldano.bankwallet.core.AdapterState
import io.taldano.bankwallet.entities.AccountType
import io.taldano.bankwallet.entities.Wallet
import io.taldano.ethereumkit.contracts.safe4.Safe3Key
import io.taldano.ethereumkit.contracts.safe4.Safe3Redeem
import io.taldano.ethereumkit.core.EthereumKit
import org.web3j.crypto.Bip32ECKeyPair
import java.math.BigInteger

/**
 * The SAFE3 coin of an account: its key (BIP44 m/44'/5'/0'/0/0 from the phrase) and address, and
 * its balance as the SAFE4 chain records it for that address.
 */
class Safe3Adapter(wallet: Wallet, private val evmKit: EthereumKit) {
    val key = Safe3Key(Bip32ECKeyPair.deriveKeyPair(
        Bip32ECKeyPair.generateKeyPair((wallet.account.type as AccountType.Mnemonic).seed), path))
    val receiveAddress = key.address

    @Volatile
    var balanceState: AdapterState = AdapterState.Syncing
        private set

    @Volatile
    var balance: BigInteger = BigInteger.ZERO
        private set

    /** Reads the balance; blocks on the network. */
    fun refresh() {
        balanceState = try {
            balance = Safe3Redeem.getInfo(evmKit, receiveAddress).amounts.fold(BigInteger.ZERO, BigInteger::add)
            AdapterState.Synced
        } catch (e: Exception) {
            AdapterState.NotSynced(e)
        }
    }

    companion object {
        private val path = intArrayOf(
            44 or Bip32ECKeyPair.HARDENED_BIT, 5 or Bip32ECKeyPair.HARDENED_BIT, 0 or Bip32ECKeyPair.HARDENED_BIT, 0, 0
        )
    }
}
