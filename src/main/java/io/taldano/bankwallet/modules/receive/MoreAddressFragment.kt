/*
 * Builds, off the main thread, one MoreAddressInfo for each active SafeFour wallet that has an EVM
 * kit, holding its receive address, its private key as hex and its balance with the coin code. It
 * passes the list to MoreAddressScreen, whose back action pops the back stack. The list starts
 * empty and is filled once the work finishes.
 */
package io.taldano.bankwallet.modules.receive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.navigation.NavController
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.core.BaseComposeFragment
import io.taldano.bankwallet.entities.AccountType
import io.taldano.bankwallet.modules.receive.ui.MoreAddressInfo
import io.taldano.bankwallet.modules.receive.ui.MoreAddressScreen
import io.taldano.ethereumkit.core.Signer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.taldano.marketkit.models.BlockchainType
import org.web3j.utils.Numeric
import java.math.BigDecimal

/** The receive addresses of the active account's wallets, each with its private key and balance. */
class MoreAddressFragment : BaseComposeFragment() {

    @Composable
    override fun GetContent(navController: NavController) {
        val params by produceState(listOf<MoreAddressInfo>()) {
            value = withContext(Dispatchers.IO) {
                // Reads the flow's current value once, so wallets added later are not picked up
                // while the screen is open.
                App.walletManager.activeWalletsFlow.value.filter { it.token.blockchain.type == BlockchainType.SafeFour }.mapNotNull { wallet ->
                    val evmKit = App.evmBlockchainManager.getEvmKitManager(wallet.token.blockchain.type).evmKitWrapper?.evmKit
                        ?: return@mapNotNull null
                    // Derived from the account's mnemonic seed through Signer.credentials.
                    val key = Signer.credentials((wallet.account.type as AccountType.Mnemonic).seed).ecKeyPair.privateKey
                    // A failed balance read shows "-"; otherwise the integer is scaled by the
                    // token's decimals, so 2500 with 3 decimals gives 2.5.
                    val balance = runCatching { BigDecimal(evmKit.balance, wallet.token.decimals).stripTrailingZeros().toPlainString() }
                        .getOrDefault("-")
                    // Zero-padded to 64 hex digits without a 0x prefix, so a key with leading zero
                    // bytes still shows all 32 bytes.
                    MoreAddressInfo(evmKit.receiveAddress.hex, Numeric.toHexStringNoPrefixZeroPadded(key, 64),
                        "$balance ${wallet.coin.code}")
                }
            }
        }
        MoreAddressScreen(params) { navController.popBackStack() }
    }
}
