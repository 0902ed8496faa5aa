package io.taldano.bankwallet.modules.safe4.node

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a node's rewards are shared, in percent: creator, partners and voters.
 */
@Parcelize
data class NodeIncentivePlan(
    val creator: Float,
    val partner: Float,
    val voter: Float,
) : Parcelable
