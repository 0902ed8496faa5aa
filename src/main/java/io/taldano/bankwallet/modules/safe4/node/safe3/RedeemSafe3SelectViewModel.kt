package io.taldano.bankwallet.modules.safe4.node.safe3

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import io.taldano.bankwallet.R

data class RedeemSafe3SelectUiState(val syncing: Boolean)

/** The two ways to redeem: with a private key, or from the local SAFE3 wallet. */
class RedeemSafe3SelectViewModel : ViewModel() {
    val tabs = listOf(0 to R.string.Redeem_Safe3_Tab_Private_Key, 1 to R.string.Redeem_Safe3_Tab_Local_Wallet)

    var uiState by mutableStateOf(RedeemSafe3SelectUiState(false))
        private set

    fun updateSyncStatus(syncing: Boolean) {
        if (uiState.syncing != syncing) uiState = RedeemSafe3SelectUiState(syncing)
    }
}
