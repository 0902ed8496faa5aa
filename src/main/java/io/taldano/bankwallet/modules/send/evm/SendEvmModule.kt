/*
 * Supplies the ViewModel that holds the kit for one send flow, built from the given adapter's kit
 * wrapper.
 */
package io.taldano.bankwallet.modules.send.evm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.ISendEthereumAdapter
import io.taldano.bankwallet.entities.Address
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.send.evm.confirmation.EvmKitWrapperHoldingViewModel

object SendEvmModule {

    /** Holds the wallet's kit for the screens of one send, up to its confirmation. */
    class Factory(
        private val wallet: Wallet,
        private val address: Address,
        private val hideAddress: Boolean,
        private val adapter: ISendEthereumAdapter,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: the holder is returned for any modelClass asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EvmKitWrapperHoldingViewModel(adapter.evmKitWrapper) as T
    }
}
