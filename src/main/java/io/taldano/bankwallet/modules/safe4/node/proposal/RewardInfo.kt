/*
 * A parcelable pair of an id and an unlock height, so it can travel in Android bundles or intents.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardInfo(val id: Long, val unlockHeight: Long): Parcelable {
}
