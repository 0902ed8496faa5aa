package io.taldano.bankwallet.modules.safe4.node

import io.taldano.ethereumkit.models.Address
import java.math.BigInteger

/**
 * One founder of a node: the lock that backs the share, its owner, amount and height.
 */
data class NodeMemberInfo(
    val lockID: Long,
    val addr: Address,
    val amount: BigInteger,
    val height: Long,
)
