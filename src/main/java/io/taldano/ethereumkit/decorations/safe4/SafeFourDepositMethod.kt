/*
 * Holds a decoded deposit call: the receiver address and the lockDay value, returned as arguments
 * in signature order.
 */
package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.contracts.ContractMethod
import io.taldano.ethereumkit.models.Address
import java.math.BigInteger

class SafeFourDepositMethod(val to: Address, val lockDay: BigInteger) : ContractMethod() {
    override val methodSignature = Companion.methodSignature
    override fun getArguments(): List<Any> = listOf(to, lockDay)

    companion object {
        // DepositMethodFactory hashes this text for its selector, so editing it changes which
        // input is matched.
        const val methodSignature = "deposit(address,uint256)"
    }
}
