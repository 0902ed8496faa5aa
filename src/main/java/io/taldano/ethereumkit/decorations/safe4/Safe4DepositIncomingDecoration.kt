/*
 * Describes an incoming Safe4 deposit of native value. It is tagged as incoming ETH and by the
 * sender's address.
 */
package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.decorations.TransactionDecoration
import io.taldano.ethereumkit.models.Address
import io.taldano.ethereumkit.models.TransactionTag
import java.math.BigInteger

class Safe4DepositIncomingDecoration(
    val from: Address,
    val value: BigInteger
): TransactionDecoration {
    override fun tags(): List<String> =
        listOf("ETH", "ETH_incoming", "incoming", TransactionTag.fromAddress(from.hex))
}
