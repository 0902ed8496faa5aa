package io.taldano.bankwallet.modules.safe4.node

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.taldano.bankwallet.core.App
import io.taldano.bankwallet.entities.Wallet
import io.taldano.bankwallet.modules.safe4.node.supernode.SafeFourCreateNodeViewModel
import io.taldano.marketkit.models.BlockchainType
import kotlinx.parcelize.Parcelize
import java.math.BigInteger

object SafeFourCreateNodeModule {
    /** The days a node's lock (register or join) is locked for. */
    const val NODE_LOCK_DAY = 720

    class Factory(private val wallet: Wallet, private val isSuper: Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val evmKit = App.evmBlockchainManager.getEvmKitManager(BlockchainType.SafeFour).evmKitWrapper!!.evmKit
            return SafeFourCreateNodeViewModel(wallet, isSuper, evmKit) as T
        }
    }

    /** What a registration sends: the mode, the node, and the amount it locks (wei). */
    @Parcelize
    data class CreateNodeData(
        val isUnion: Boolean,
        val address: String,
        val lockAmount: BigInteger,
        val name: String,
        val enode: String,
        val description: String,
        val creatorIncentive: Int,
        val partnerIncentive: Int,
        val voterIncentive: Int,
    ) : Parcelable

    /** What a node's creator locks: the whole pledge stand-alone, a fifth of it crowd-funded. */
    fun lockAmount(isSuper: Boolean, isUnion: Boolean): BigInteger =
        BigInteger.TEN.pow(18) * BigInteger.valueOf(if (isSuper) 5000 else 1000) / BigInteger.valueOf(if (isUnion) 5 else 1)
}
