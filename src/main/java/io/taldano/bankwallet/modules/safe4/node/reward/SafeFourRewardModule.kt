/*
 * Wires the SafeFour reward screen: Input carries an optional wallet through navigation, and
 * Factory builds SafeFourRewardViewModel. The view model gets the SafeFour kit's receive address
 * as hex, a SafeFourProvider over the API URL from resources, a WithdrawService over the same kit
 * wrapper, and the connectivity manager.
 */
package io.taldano.bankwallet.modules.safe4.node.reward

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.R
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.SafeFourProvider
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawService
import io.taldano.marketkit.models.BlockchainType
import kotlinx.parcelize.Parcelize

object SafeFourRewardModule {
    @Parcelize
    data class Input(val wallet: Wallet?) : Parcelable

    class Factory(private val wallet: Wallet) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The `!!` throws if the SafeFour kit manager has no wrapper yet, so this factory only
            // works once that kit is running.
            val wrapper = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!
            // The cast is unchecked: whatever modelClass is asked for, this returns a
            // SafeFourRewardViewModel.
            return SafeFourRewardViewModel(wrapper.evmKit.receiveAddress.hex, SafeFourProvider(App.instance.getString(R.string.safe4_api_url)),
                WithdrawService(wrapper), App.connectivityManager) as T
        }
    }

    data class SafeFourRewardUiState(val rewardList: List<RewardViewItem>?, val buttonEnable: Boolean, val showConfirmationDialog: Boolean)
}
