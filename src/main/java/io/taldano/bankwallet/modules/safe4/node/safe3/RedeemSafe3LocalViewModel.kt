package io.taldano.bankwallet.modules.safe4.node.safe3

import io.taldano.bankwallet.core.adapters.Safe3Adapter
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.core.storage.RedeemStorage

/** The redeem of the local SAFE3 wallet: its adapter's key and balance. */
class RedeemSafe3LocalViewModel(
    evmKitWrapper: EvmKitWrapper,
    storage: RedeemStorage,
    adapter: Safe3Adapter,
) : RedeemSafe3ViewModel(evmKitWrapper, storage) {
    val balance = adapter.balance

    init {
        load(adapter.key)
    }
}
