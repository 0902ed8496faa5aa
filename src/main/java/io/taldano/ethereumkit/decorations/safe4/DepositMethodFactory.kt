/*
 * Decodes the argument bytes of a deposit(address,uint256) call into a SafeFourDepositMethod, with
 * the selector derived once from that method's signature.
 */
package io.taldano.ethereumkit.decorations.safe4

import io.taldano.ethereumkit.contracts.ContractMethodFactory
import io.taldano.ethereumkit.contracts.ContractMethodHelper
import io.taldano.ethereumkit.models.Address
import io.taldano.ethereumkit.spv.core.toBigInteger

object DepositMethodFactory : ContractMethodFactory {
    private val methodId = ContractMethodHelper.getMethodId(SafeFourDepositMethod.methodSignature)
    override fun getMethodId(): ByteArray = methodId
    override fun createMethod(inputArguments: ByteArray): SafeFourDepositMethod {
        // Two 32-byte ABI words are needed. Shorter input throws IllegalArgumentException, which
        // SafeFourMethodDecorator turns into null.
        require(inputArguments.size >= 64) { "Invalid input arguments" }
        // The address is right-aligned in the first word, so bytes 12 to 31 hold its 20 bytes.
        val to = Address(inputArguments.copyOfRange(12, 32))
        val lockDay = inputArguments.copyOfRange(32, 64).toBigInteger()

        return SafeFourDepositMethod(to, lockDay)
    }
}
