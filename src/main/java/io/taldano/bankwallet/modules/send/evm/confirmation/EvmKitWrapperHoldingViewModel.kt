package io.taldano.bankwallet.modules.send.evm.confirmation

import androidx.lifecycle.ViewModel
import io.taldano.bankwallet.core.managers.EvmKitWrapper

/** Keeps the kit that a send flow's screens share, scoped to the flow's first destination. */
class EvmKitWrapperHoldingViewModel(val evmKitWrapper: EvmKitWrapper) : ViewModel()
