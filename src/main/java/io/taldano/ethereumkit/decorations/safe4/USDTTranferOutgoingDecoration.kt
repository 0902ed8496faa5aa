package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.decorations.TransactionDecoration
import io.taldano.ethereumkit.models.Address
import io.taldano.ethereumkit.models.TransactionTag
import java.math.BigInteger

class USDTTranferOutgoingDecoration(
    val to: Address,
    val value: BigInteger,
    val contract: Address
): TransactionDecoration {
    /**
     * The token contract is not tagged; only the recipient gets an address tag.
     */
    override fun tags(): List<String> = buildList {
        addAll(listOf("ETH", "ETH_outgoing", "outgoing"))
        add(TransactionTag.toAddress(to.hex))
    }
}
