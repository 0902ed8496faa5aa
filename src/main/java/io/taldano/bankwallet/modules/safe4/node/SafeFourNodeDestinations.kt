package io.taldano.bankwallet.modules.safe4.node

import android.os.Parcelable
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.entities.Wallet
import kotlinx.parcelize.Parcelize

/**
 * The node list's row destinations, with the input each one takes. Their screens are in
 * SafeFourNodeInfoFragment.kt and SafeFourNodeEditFragment.kt and join the build with their
 * features.
 */
class SafeFourNodeInfoFragment : BaseFragment() {
    @Parcelize
    data class Input(val wallet: Wallet, val id: Int, val nodeType: Int, val address: String) : Parcelable
}

class SafeFourNodeEditFragment : BaseFragment() {
    @Parcelize
    data class Input(
        val wallet: Wallet,
        val name: String,
        val desc: String,
        val enode: String,
        val nodeType: Int,
        val address: String,
        val id: Int,
        val incentivePlan: NodeIncentivePlan,
    ) : Parcelable
}
