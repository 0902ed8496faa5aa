package io.taldano.bankwallet.modules.safe4.node.vote

import android.os.Parcelable
import io.taldano.bankwallet.core.BaseFragment
import io.taldano.bankwallet.entities.Wallet
import kotlinx.parcelize.Parcelize

/** Votes for a super node or joins a node as partner; its screen joins the build with that feature. */
class SafeFourVoteFragment : BaseFragment() {
    @Parcelize
    data class Input(
        val wallet: Wallet,
        val title: String,
        val nodeId: Int,
        val nodeType: Int,
        val nodeAddress: String,
        val isJoin: Boolean = false,
    ) : Parcelable
}
