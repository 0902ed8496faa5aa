package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.decorations.TransactionDecoration
import io.taldano.ethereumkit.models.Address
import io.taldano.ethereumkit.models.TransactionTag
import java.math.BigInteger

class USDTTransferOutgoingDecoration(
    val to: Address,
    val value: BigInteger,
    val contract: Address
): TransactionDecoration {
    /**
     * Tagged with the token contract, as an outgoing transfer of that token, and the recipient.
     */
    override fun tags(): List<String> = buildList {
        addAll(listOf(contract.hex, "${contract.hex}_outgoing", "outgoing"))
        add(TransactionTag.toAddress(to.hex))
    }
}
