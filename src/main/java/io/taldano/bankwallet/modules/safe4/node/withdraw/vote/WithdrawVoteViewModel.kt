package io.taldano.bankwallet.modules.safe4.node.withdraw.vote

import io.taldano.bankwallet.core.managers.ConnectivityManager
import io.taldano.bankwallet.core.managers.EvmKitWrapper
import io.taldano.bankwallet.modules.safe4.node.withdraw.WithdrawNodeViewModel

/** The wallet's records locked for votes; the checked ones, once unlocked, are withdrawn. */
class WithdrawVoteViewModel(evmKitWrapper: EvmKitWrapper, connectivityManager: ConnectivityManager) :
    WithdrawNodeViewModel(evmKitWrapper, connectivityManager, { _, record -> record.votedAddr != null })
