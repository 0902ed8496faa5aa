/*
 * Holds one node row's display data plus the viewer's roles, from which the derived flags decide
 * editing and extra actions.
 */
package io.taldano.bankwallet.modules.safe4.node

import androidx.annotation.DrawableRes

/** One node as a row of the node list shows it, seen from the wallet's address. */
data class NodeViewItem(
    val id: Int,
    val ranking: Int,
    val address: String,
    val name: String,
    val desc: String,
    val enode: String,
    val status: NodeStatus,
    val incentivePlan: NodeIncentivePlan,
    val founders: List<NodeMemberInfo>,
    val voteCount: String,
    val voteCompleteCount: String,
    val progress: Float,
    val progressText: String,
    val canJoin: Boolean,
    val isCreator: Boolean,
    val isPartner: Boolean,
    val isSuperNode: Boolean,
    @DrawableRes val iconRes: Int,
) {
    /**
     * Creator or partner counts as mine. Only the creator may edit, and the extended section is
     * hidden from anyone who is neither.
     */
    val isMine: Boolean get() = isCreator || isPartner
    val isEdit: Boolean get() = isCreator
    val isAddLockDay: Boolean get() = isMine
    val isSelf: Boolean get() = isCreator
    val title: String get() = name
    val votes: String get() = voteCount
    val hiddenExtend: Boolean get() = !isMine

    /**
     * Voting is offered only on super nodes that are online.
     */
    fun isVoteEnable() = isSuperNode && status == NodeStatus.Online
}
