/*
 * Holds a decoded crossChainRedeem call: the amount, network name and receiver address.
 */
package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.contracts.ContractMethod
import io.taldano.ethereumkit.models.Address
import java.math.BigInteger

class USDTCrossMethod(val amount: BigInteger, val network: String, val to: Address) : ContractMethod() {
    override val methodSignature = Companion.methodSignature
    /**
     * The arguments follow the signature order. USDTCrossMethodFactory reads them from the same
     * head words, with the string found through an offset.
     */
    override fun getArguments(): List<Any> = listOf(amount, network, to)

    companion object {
        const val methodSignature = "crossChainRedeem(uint256,string,address)"
    }
}
