package io.taldano.bankwallet.modules.safe4.node

import io.taldano.bankwallet.core.storage.NodeInfoDao
import io.taldano.ethereumkit.contracts.safe4.MasterNodeStorage
import io.taldano.ethereumkit.contracts.safe4.SNVote
import io.taldano.ethereumkit.contracts.safe4.SuperNodeStorage
import io.taldano.ethereumkit.core.EthereumKit
import io.taldano.ethereumkit.models.Address
import java.math.BigInteger

/**
 * Reads super or master nodes from their storage contract (and super-node votes from SNVote), and
 * keeps the All list it read in the NodeInfo table. Its calls block, so callers run them off the
 * main thread.
 */
class SafeFourNodeService(private val evmKit: EthereumKit, private val nodeType: NodeType, private val nodeInfoDao: NodeInfoDao) {
    private val storage = if (nodeType == NodeType.SuperNode) SuperNodeStorage else MasterNodeStorage

    /** The most a node's founders lock: 5000 SAFE for a super node, 1000 for a master node. */
    val pledgeLimit: BigInteger = BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(if (nodeType == NodeType.SuperNode) 5000 else 1000))

    fun total(): Int = storage.getNum(evmKit)

    /** One page of the All list; the first page replaces the cached list. */
    fun page(start: Int, count: Int): List<NodeInfo> {
        val nodes = storage.getAll(evmKit, start, count).mapIndexed { index, addr -> node(addr, start + index) }
        if (start == 0) nodeInfoDao.deleteNodeInfoList(nodeType.ordinal)
        nodeInfoDao.insert(nodes)
        return nodes
    }

    fun cached(): List<NodeInfo> = nodeInfoDao.getNodeInfoList(nodeType.ordinal)

    /** The nodes that [address] created or joined. */
    fun mine(address: Address): List<NodeInfo> =
        storage.getAddrs4Partner(evmKit, address).mapIndexed { index, addr -> node(addr, index) }

    fun all(): List<NodeInfo> = total().let { total -> if (total == 0) listOf() else page(0, total) }

    /** Whether [address] is registered as a super node and as a master node. */
    fun isRegistered(address: Address): Pair<Boolean, Boolean> =
        SuperNodeStorage.exist(evmKit, address) to MasterNodeStorage.exist(evmKit, address)

    /** The node at [addr] as the chain holds it now. */
    fun info(addr: Address): NodeInfo = node(addr, 0)

    private fun node(addr: Address, sortOrder: Int): NodeInfo {
        val record = storage.getInfo(evmKit, addr)
        val founders = storage.getFounders(evmKit, addr).map { NodeMemberInfo(it.lockID, it.addr, it.amount, it.height) }
        val pledge = founders.fold(BigInteger.ZERO) { sum, founder -> sum + founder.amount }
        val isSuper = nodeType == NodeType.SuperNode
        val votes = if (isSuper) SNVote.getTotalVoteNum(evmKit, addr) else BigInteger.ZERO
        val voteAmount = if (isSuper) SNVote.getTotalAmount(evmKit, addr) else BigInteger.ZERO
        return NodeInfo(record.id, record.addr.hex, record.creator.hex, record.enode, record.description, record.isOfficial,
            if (record.state == 1) NodeStatus.Online else NodeStatus.Exception, founders,
            NodeIncentivePlan(record.creatorIncentive.toFloat(), record.partnerIncentive.toFloat(), record.voterIncentive.toFloat()),
            record.lastRewardHeight, record.createHeight, record.updateHeight, record.name, false, votes, pledge, voteAmount,
            (pledgeLimit - pledge).max(BigInteger.ZERO), nodeType.ordinal, sortOrder)
    }
}
