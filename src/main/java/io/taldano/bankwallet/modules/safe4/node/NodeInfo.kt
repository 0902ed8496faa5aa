package io.taldano.bankwallet.modules.safe4.node

import java.math.BigInteger

/**
 * A super or master node as read from the chain and cached in the NodeInfo table.
 */
data class NodeInfo(
    val id: Int,
    val addr: String,
    val creator: String,
    val enode: String,
    val description: String,
    val isOfficial: Boolean,
    val state: NodeStatus,
    val founders: List<NodeMemberInfo>,
    val incentivePlan: NodeIncentivePlan,
    val lastRewardHeight: Long,
    val createHeight: Long,
    val updateHeight: Long,
    val name: String,
    val isEdit: Boolean,
    val totalVoteNum: BigInteger,
    val totalAmount: BigInteger,
    val allVoteNum: BigInteger,
    val availableLimit: BigInteger,
    val type: Int,
    val sortOrder: Int,
)
