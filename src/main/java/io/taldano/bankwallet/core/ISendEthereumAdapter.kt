package io.taldano.bankwallet.core

import io.taldano.bankwallet.core.managers.EvmKitWrapper
import java.math.BigDecimal

/** The adapter of a wallet on an EVM chain: its kit, to send with, and its balance. */
interface ISendEthereumAdapter {
    val evmKitWrapper: EvmKitWrapper

    /** Reads the balance from the chain; callers run it off the main thread. */
    val balance: BigDecimal
}
