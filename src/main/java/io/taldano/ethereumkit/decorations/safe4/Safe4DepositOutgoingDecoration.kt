/*
 * Describes an outgoing Safe4 deposit of native value, tagged as outgoing ETH and by the
 * receiver's address.
 */
package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.decorations.TransactionDecoration
import io.taldano.ethereumkit.models.Address
import io.taldano.ethereumkit.models.TransactionTag
import java.math.BigInteger

class Safe4DepositOutgoingDecoration(
    val to: Address,
    val value: BigInteger,
    val sentToSelf: Boolean
): TransactionDecoration {
    override fun tags(): List<String> = buildList {
        addAll(listOf("ETH", "ETH_outgoing", "outgoing"))
        when {
            // A deposit sent to self also gets the incoming tags, so it carries both directions.
            sentToSelf -> addAll(listOf("ETH_incoming", "incoming"))
        }
        add(TransactionTag.toAddress(to.hex))
    }
}
