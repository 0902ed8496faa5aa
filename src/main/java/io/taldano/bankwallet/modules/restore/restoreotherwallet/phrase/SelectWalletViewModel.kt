/*
 * Keeps the chosen wallet-kind filter as Compose state and derives the listed wallet apps from it.
 * A tab change therefore recomposes the list.
 */
package io.taldano.bankwallet.modules.restore.restoreotherwallet.phrase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import io.taldano.bankwallet.modules.restore.restoreotherwallet.WalletType

class SelectWalletViewModel : ViewModel() {
    /**
     * Holds all FilterWalletType values in declaration order, and the tab row finds the selected
     * tab by its index here.
     */
    val filterTypes = FilterWalletType.values().toList()
    var filterType by mutableStateOf(FilterWalletType.Both)

    /** The wallet apps of the chosen filter; SafeGem is the one hardware wallet. */
    val walletTypes: List<WalletType>
        get() = allTypes.filter {
            // The list is recomputed on every read from the current filter: Hardware keeps only
            // SafeGem, Software keeps the other six, and Both keeps all seven.
            when (filterType) {
                FilterWalletType.Hardware -> it == WalletType.SafeGem
                FilterWalletType.Software -> it != WalletType.SafeGem
                FilterWalletType.Both -> true
            }
        }

    private val allTypes = listOf(WalletType.HD, WalletType.SafeWallet, WalletType.SafeGem, WalletType.ImToken,
        WalletType.Bither, WalletType.TokenPocket, WalletType.SAFE3Wallet)
}
